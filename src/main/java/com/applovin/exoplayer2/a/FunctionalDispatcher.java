/*
 * Bundles many single-method callback interfaces into one class, where the int c fixed at
 * construction picks which body runs for methods that several interfaces share, such as apply,
 * test, fromBundle and invoke. Some bodies compute results themselves: grouping time slots into
 * per-hour lists, reading a cursor's first column, turning bundles into text, flag or chapter
 * objects, and filtering usage events or launch items. The rest hand their arguments to static
 * helpers in other classes and return what those helpers give back. No field changes after
 * construction, so one instance can serve any number of calls.
 */
package com.applovin.exoplayer2.a;

import android.app.usage.UsageEvents;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.JsonReader;

import androidx.core.util.Predicate;

import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.f.d;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.drm.e_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo;
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache;
import com.smaato.sdk.core.util.UIUtils;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.tracking.VastBeaconTrackerCreator;

import device.CollectionUtils2;

import extractor.ExtractorFactory;
import extractor.Extractor;

import audio.AudioExtractor;

import upload.Uploader;

import text.TextOutput;

import config.ConfigResult;

import mediautil.Checks;
import common.MediaItemHolder;
import common.PlayerListener;

import applock.AppLockSession;

import model.AppLaunchItem;
import model.TimeSlot;

import eventstore.ScreenshotCleaner;

import tracking.StatsTracker;

import appstats.RecentAppLaunchFragment;
import appstats.ScanStatsFragment;

import media.FlagFrame;
import media.FrameType;
import media.MediaInfo;
import media.TextFrame;

import drm.DrmKeysListener;

import chapter.ChapterList;

import json.JsonParser;

import tags.CleanLogTag;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class FunctionalDispatcher implements p_2.b, g_2.a_2, com.applovin.exoplayer2.g.e.g_2.a_2, com.applovin.exoplayer2.e.l_2, Predicate, CollectionUtils2.BinaryOperation, ScreenshotCleaner.Callback, MediaInfo.Listener, PlayerListener, ExtractorFactory, TextOutput, Uploader.Callback, JsonParser.Callback, SuccessContinuation, Function, com.smaato.sdk.core.util.fi.Predicate, CheckedFunction, AppLockSession.Listener, StatsTracker, MediaItemHolder.MediaItemListener {
	// Selects which callback body runs.
	public final int c;

	public FunctionalDispatcher(int i) {
		this.c = i;
	}

	public FunctionalDispatcher(DrmKeysListener.KeyStore keyStore, int i) {
		this.c = i;
	}

	/**
	 * Works as a reduce step: it adds the slot to the list for its hour of day and returns the
	 * same map, so the next call keeps accumulating into it. Example: a timestamp at 14:05 local
	 * time gives Calendar field 11 (HOUR_OF_DAY) the value 14, so the slot joins the list under
	 * key 14.
	 */
	@Override
	public final Object apply(Object obj, Object item) {
		HashMap hashMap = (HashMap) obj;
		TimeSlot slot = (TimeSlot) item;
		int mode = ScanStatsFragment.displayMode;
		long time = slot.timestamp;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		int hour = calendar.get(11);
		List list = (List) hashMap.get(hour);
		// The first slot for an hour creates its list; putting the list back is harmless when it
		// already existed.
		if (list == null) {
			list = new ArrayList();
		}
		list.add(slot);
		hashMap.put(hour, list);
		return hashMap;
	}

	/**
	 * Dispatch by c: 9 reads a cursor, 22 returns the advertising id, 24 and 25 go to their own
	 * helpers, and any other value, such as 3, falls to the VAST beacon branch.
	 */
	@Override
	public Object apply(Object obj) {
		int i = this.c;
		if (i != 9) {
			if (i == 22) {
				return ((GoogleAdvertisingClientInfo) obj).getAdvertisingId();
			}
			if (i == 24) {
				return UIUtils.b((DisplayMetrics) obj);
			}
			if (i != 25) {
				return VastBeaconTrackerCreator.a((VastBeacon) obj);
			}
			return CheckedFunctionUtils.c(obj);
		}
		Cursor cursor = (Cursor) obj;
		CleanLogTag cleanLogTag = ScreenshotCleaner.LOG_TAG;
		// Consumes only the next row: null when the cursor has no further row, otherwise the long
		// in column 0, boxed.
		if (!cursor.moveToNext()) {
			return null;
		}
		return Long.valueOf(cursor.getLong(0));
	}

	@Override
	public String a(Context context) {
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		// Gives the target SDK level as a decimal string, so 33 becomes "33", or an empty string
		// when there is no application info.
		return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
	}

	@Override
	public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
		return b0_2.a(this, uri, map);
	}

	@Override
	public void accept(Object obj) {
		((e_2.a_2) obj).c();
	}

	/**
	 * Ignores uri and map; each call yields a new one-element array holding a new AudioExtractor,
	 * so callers never share an extractor instance.
	 */
	@Override
	public Extractor[] create(Uri uri, Map map) {
		return c();
	}

	public Extractor[] c() {
		return new Extractor[]{new AudioExtractor()};
	}

	@Override
	public com.applovin.exoplayer2.e.h_2[] createExtractors() {
		return com.applovin.exoplayer2.e.i.e_2.b();
	}

	/**
	 * JSONObject.opt returns null rather than throwing when the "Value" key is absent.
	 */
	@Override
	public Object d(JSONObject json) {
		return json.opt("Value");
	}

	@Override
	public boolean evaluate(int first, int second, int third, int fourth, int fifth) {
		return d.f(first, second, third, fourth, fifth);
	}

	@Override
	public Object f(JsonReader jsonReader) {
		return JsonParser.parse(jsonReader);
	}

	/**
	 * c equal to 1 decodes the bundle with ba_2; any other value decodes it with ad_2.
	 */
	@Override
	public g_2 fromBundle_2(Bundle bundle) {
		int i = this.c;
		if (i != 1) {
			return ad_2.b(bundle);
		}
		return ba_2.b(bundle);
	}

	@Override
	public MediaInfo fromBundle(Bundle bundle) {
		int i = this.c;
		// c 10 builds a text payload, 12 builds a flag frame, and every other value builds a
		// chapter list.
		if (i == 10) {
			TextFrame.Payload.Builder builder = new TextFrame.Payload.Builder();
			builder.uri = (Uri) bundle.getParcelable(TextFrame.Payload.KEY_URI);
			builder.text = bundle.getString(TextFrame.Payload.KEY_TEXT);
			builder.extras = bundle.getBundle(TextFrame.Payload.KEY_EXTRAS);
			return new TextFrame.Payload(builder);
		} else if (i != 12) {
			ArrayList parcelableArrayList = bundle.getParcelableArrayList(ChapterList.KEY_CHAPTERS);
			ChapterList.Chapter[] chapters;
			// A missing chapter list gives an empty array rather than null; otherwise each stored
			// bundle is decoded in order into the same array position.
			if (parcelableArrayList == null) {
				chapters = new ChapterList.Chapter[0];
			} else {
				chapters = new ChapterList.Chapter[parcelableArrayList.size()];
				for (int position = 0; position < parcelableArrayList.size(); position++) {
					chapters[position] = (ChapterList.Chapter) ChapterList.Chapter.CREATOR.fromBundle((Bundle) parcelableArrayList.get(position));
				}
			}
			// Absent keys fall back to defaults: start 0, index 0, and end -9223372036854775807.
			long start = bundle.getLong(ChapterList.KEY_START, 0L);
			long end = bundle.getLong(ChapterList.KEY_END, -9223372036854775807L);
			int index = bundle.getInt(ChapterList.KEY_INDEX, 0);
			return new ChapterList(null, chapters, start, end, index);
		} else {
			String flagKey = FlagFrame.KEY_FLAG;
			// Passes to Checks.checkArgument whether the stored type is 3; a missing type reads as
			// -1, so it cannot match.
			Checks.checkArgument(bundle.getInt(FrameType.KEY_TYPE, -1) == 3);
			// When the flag key is false or absent the no-argument FlagFrame is built; only when
			// it is true is the stored value, defaulting to false, passed in.
			return bundle.getBoolean(FlagFrame.KEY_FLAG, false) ? new FlagFrame(bundle.getBoolean(FlagFrame.KEY_VALUE, false)) : new FlagFrame();
		}
	}

	/**
	 * c 0 reports keys loaded; every other value reports keys restored.
	 */
	@Override
	public void invoke(Object obj) {
		int i = this.c;
		if (i == 0) {
			((DrmKeysListener) obj).onDrmKeysLoaded();
		} else {
			((DrmKeysListener) obj).onDrmKeysRestored();
		}
	}

	@Override
	public void invoke(Object obj, com.applovin.exoplayer2.l.m_2 flags) {
		a_2.i0((b) obj, flags);
	}

	/**
	 * c 6 accepts only usage events whose type is 2, c 7 accepts launch items with a count above
	 * zero, and any other value defers to the DNS cache check on a map.
	 */
	@Override
	public boolean test(Object obj) {
		int i = this.c;
		if (i != 6) {
			if (i != 7) {
				return ExpirationBasedDnsResourceCache.c((Map) obj);
			}
			AppLaunchItem item = (AppLaunchItem) obj;
			int mode = RecentAppLaunchFragment.DEFAULT_MODE;
			if (item.count <= 0) {
				return false;
			}
			return true;
		} else if (((UsageEvents.Event) obj).getEventType() != 2) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Ignores the config result and returns a task already completed with a null result, so a
	 * continuation chain goes on at once.
	 */
	@Override
	public Task then(Object obj) {
		ConfigResult result = (ConfigResult) obj;
		return Tasks.forResult(null);
	}
}
