/*
 * Captures a holder, an index and two positions, then on invoke passes them with the listener to
 * a_2.f0, with the index placed before the two positions.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.l.p_2;

public final class m_2 implements p_2.a_2 {

	public m_2(b.a_2 holder, an_2.e_2 oldPosition, an_2.e_2 newPosition, int index) {
		this.c = holder;
		this.d = index;
		this.e = oldPosition;
		this.f = newPosition;
	}

	@Override
	public final void invoke(Object obj) {
		a_2.f0(this.c, this.d, this.e, this.f, (b) obj);
	}

	public final b.a_2 c;
	public final int d;
	public final an_2.e_2 e;
	public final an_2.e_2 f;
}
