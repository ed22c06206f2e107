/*
 * Stores an index, two values and a type c; when c is 0 invoke passes the holder, media item data
 * and index with the listener to a_2.e0, and any other value only tells the listener
 * onMediaItemTransition, leaving the stored values unused.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.l.p_2;

import common.MediaItemHolder;

import drm.DrmKeysListener;

public final class q_2 implements p_2.a_2, MediaItemHolder.MediaItemListener {

	public q_2(int index, Object first, Object second, int type) {
		this.c = type;
		this.e = first;
		this.f = second;
		this.d = index;
	}

	@Override
	public final void invoke(Object obj) {
		int i = this.c;
		switch (i) {
			case 0:
				b.a_2 holder = (b.a_2) this.e;
				ab_2 data = (ab_2) this.f;
				a_2.e0(holder, data, this.d, (b) obj);
				return;
			default:
				((DrmKeysListener) obj).onMediaItemTransition();
				return;
		}
	}

	// Selects which callback body runs.
	public final int c;
	public final Object e;
	public final Object f;
	public final int d;
}
