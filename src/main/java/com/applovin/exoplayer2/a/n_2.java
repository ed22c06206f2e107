/*
 * Carries two untyped values d and e plus the selector c, and reuses them across four callback
 * interfaces, so which objects must be passed in depends on how the instance will be called. The
 * invoke cases forward to a_2 helpers or notify a DrmKeysListener, isValidURL forwards to the
 * rewarded activity, and execute reports map entries through a stats collector. A wrong pairing of
 * selector and arguments shows up only as a ClassCastException at call time.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ak_2;
import com.applovin.exoplayer2.am_2;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.p_2;

import java.util.Map;
import java.util.Set;

import common.MediaItemHolder;

import net.pubnative.lite.sdk.rewarded.activity.HyBidRewardedActivity;
import net.pubnative.lite.sdk.utils.URLValidator;

import media.PlayerError;

import stats.StatsCollector;

import handler.CleanHandler;

import video.VideoSize;

import drm.DrmKeysListener;

import source.MediaSourceInfo;

import metrics.CleanMessage;

public final class n_2 implements p_2.a_2, CleanHandler.CleanListener, MediaItemHolder.MediaItemListener, URLValidator.URLValidatorListener {
	// Selects which callback body runs.
	public final int c;

	public n_2(int i, Object first, Object second) {
		this.c = i;
		this.d = first;
		this.e = second;
	}

	@Override
	public final void invoke(Object obj) {
		int i = this.c;
		Object first = this.d;
		Object second = this.e;
		switch (i) {
			case 0:
				a_2.g0((b.a_2) first, (ak_2) second, (b) obj);
				return;
			case 1:
				a_2.T((b.a_2) first, (Exception) second, (b) obj);
				return;
			case 2:
				a_2.k((b.a_2) first, (am_2) second, (b) obj);
				return;
			case 3:
				a_2.j0((b.a_2) first, (e_2) second, (b) obj);
				return;
			case 5:
				((DrmKeysListener) obj).onPlayerReleased();
				return;
			case 6:
				PlayerError error = (PlayerError) second;
				((DrmKeysListener) obj).onPlayerError(error);
				return;
			case 7:
				DrmKeysListener.KeyStore keyStore = (DrmKeysListener.KeyStore) first;
				MediaSourceInfo mediaSourceInfo = (MediaSourceInfo) second;
				((DrmKeysListener) obj).onMediaSourceChanged(keyStore, mediaSourceInfo);
				return;
			// There is no case 4, so c 4 lands here as well; the listener hears onVideoSizeChanged
			// before onVideoSizeUpdated.
			default:
				VideoSize videoSize = (VideoSize) second;
				DrmKeysListener listener = (DrmKeysListener) obj;
				listener.onVideoSizeChanged(videoSize);
				int width = videoSize.width;
				listener.onVideoSizeUpdated();
				return;
		}
	}

	@Override
	public final void isValidURL(boolean isValid) {
		// Expects d to be the activity and e a String; the validation result passes through
		// unchanged.
		HyBidRewardedActivity.a((HyBidRewardedActivity) this.d, (String) this.e, isValid);
	}

	@Override
	public final Object execute() {
		StatsCollector collector = (StatsCollector) this.d;
		Map map = (Map) this.e;
		// getClass on the collector throws NullPointerException at once when it is null, before
		// the loop starts.
		collector.getClass();
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			// Each entry's Integer value widens to a long count and its key becomes the tag, so a
			// map with two entries yields two reports.
			collector.reporter.report((long) ((Integer) entry.getValue()).intValue(), CleanMessage.CleanMessageType.INVALID_PAYLOD, (String) entry.getKey());
		}
		return null;
	}

	public final Object d;
	public final Object e;
}
