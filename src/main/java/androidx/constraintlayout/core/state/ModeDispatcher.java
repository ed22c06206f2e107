/*
 * Serves as one callback object for many unrelated interfaces, with the int type fixed at
 * construction choosing the branch in methods that several interfaces share, such as both apply
 * methods, both fromBundle methods and createExtractors. Other methods ignore type and do one
 * fixed job each: reading the device form factor, turning per-slot durations into per-minute
 * totals, parsing a report file from JSON, scoring codecs and reacting to a service start result.
 * Apart from type the instance holds no fields, so each call depends only on its arguments and on
 * the static state it reads.
 */
package androidx.constraintlayout.core.state;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.core.util.Predicate;

import com.applovin.exoplayer2.aj_2;
import com.applovin.exoplayer2.az;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.l_2;
import com.alsato.security.applock.service.AppLockMonitorService;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCache;
import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.video.ad.VerificationResourceMapper;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.model.Verification;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import mediautil.AudioConstants;

import mediacodec.CodecInfo;
import mediacodec.CodecUtil;

import video.VideoSize;

import service.ServiceStarter;

import eventstore.ScreenshotCleaner;

import player.Bundleable;
import player.Timeline;

public final class ModeDispatcher implements Interpolator, com.applovin.exoplayer2.g_2.a_2, l_2, com.facebook.internal.l_2.a_2, ServiceStarter.StartCallback, Predicate, device.CollectionUtils2.BinaryOperation, ScreenshotCleaner.Step, Bundleable.Creator, extractor.ExtractorFactory, CodecUtil.ScoreProvider, id3.TagDecoder.FramePredicate, platforminfo.VersionComponent.Extractor<Context>, reportjson.ReportJsonTransform.ObjectParser, com.smaato.sdk.core.util.fi.Predicate, Function, BiFunction, CheckedFunction {
   /**
    * Picks the branch in the multi-purpose methods; a code that matches no case runs that method's
    * default branch, so a caller has to pass the code that the interface it uses expects.
    */
   public final int type;

   public ModeDispatcher(int type) {
      this.type = type;
   }

   /**
    * Checks features in a fixed order, so a device that reports both the television and watch
    * features is reported as tv. The embedded check runs only on API 26 and later, and a device
    * with none of the four features yields an empty string.
    */
   public final String extract(Context context) {
      int sdk = Build.VERSION.SDK_INT;
      String result;
      if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
         result = "tv";
      } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
         result = "watch";
      } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
         result = "auto";
      } else if (sdk >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
         result = "embedded";
      } else {
         result = "";
      }

      return result;
   }

   /**
    * Both branches make the same call, passing this instance on with the uri and map, so the
    * result here does not depend on type.
    */
   public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
      switch(this.type) {
      case 4:
         return b0_2.a(this, uri, map);
      default:
         return b0_2.a(this, uri, map);
      }
   }

   /**
    * Type 11 reports whether the cursor has any rows, and type 25 resolves an activity's requested
    * orientation. Any other type parses a float from a string, which throws NumberFormatException
    * on text that is not a number.
    */
   public final Object apply(Object input) {
      switch(this.type) {
      case 11:
         Cursor cursor = (Cursor)input;
         tags.CleanLogTag logTag = ScreenshotCleaner.logTag;
         return cursor.getCount() > 0;
      case 25:
         Activity activity = (Activity)input;
         return orientation.OrientationHelper.resolve(activity.getRequestedOrientation(), new orientation.ActivityRef(activity));
      default:
         return Float.parseFloat((String)input);
      }
   }

   public final Object apply(Object first, Object second) {
      switch(this.type) {
      case 9:
         HashMap map = (HashMap)first;
         model.TimeSlot slot = (model.TimeSlot)second;
         int mode = appstats.ScanStatsFragment.mode;
         long remaining = slot.duration;
         Calendar calendar = Calendar.getInstance();
         long start = slot.startTime;
         calendar.setTimeInMillis(start);
         // Calendar field 13 is SECOND, the whole seconds already past within the first minute;
         // the part of the start below one second is dropped.
         int seconds = calendar.get(13);
         // Map keys are whole minutes since the epoch, boxed as Long, so the same minute from two
         // slots adds into one entry.
         long minute = start / 1000L / 60L;

         // spreads the slot's duration over the minutes it covers, in milliseconds per minute
         while(remaining > 0L) {
            Integer stored = (Integer)map.get(minute);
            Integer current = stored == null ? 0 : stored.intValue();
            int left = 60 - seconds;
            // If the slot's remaining time fits in what is left of this minute, the rest is stored
            // here and the loop ends. Example: a start at second 45 with 90000 ms gives 15000 to
            // the first minute (75000 left), then 60000 to the second (15000 left); the third
            // minute has 60 s left, more than 15, so it gets 15000 and the loop stops.
            if (left > remaining / 1000.0D) {
               // Each minute is capped at 60000 ms, so overlapping slots never record more than a
               // full minute for one key.
               map.put(minute, Math.min(60000, (int)(current.intValue() + remaining)));
               break;
            }

            int leftMillis = left * 1000;
            map.put(minute, Math.min(60000, current.intValue() + leftMillis));
            remaining -= (long)leftMillis;
            minute += 1L;
            seconds = 0;
         }

         return map;
      default:
         // Every type other than 9 hands the pair to VerificationResourceMapper.b.
         return VerificationResourceMapper.b((Verification)first, (HashMap)second);
      }
   }

   /**
    * The uri and map are ignored, and each call builds a new one-element extractor array.
    */
   public final extractor.Extractor[] create(Uri uri, Map map) {
      return this.createMediaExtractors();
   }

   public final extractor.Extractor[] createMediaExtractors() {
      return new extractor.Extractor[]{new mediaformat.FormatExtractor()};
   }

   public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
      switch(this.type) {
      case 4:
         return com.applovin.exoplayer2.e.g.e_2.e();
      default:
         return com.applovin.exoplayer2.e.j.a_2.d();
      }
   }

   /**
    * Returns false for any version numbers passed in.
    */
   public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
      return false;
   }

   /**
    * Reads one JSON object, takes the filename string and the base64 contents, and skips any other
    * keys. If either key is absent, the names of all missing keys go into one
    * IllegalStateException, so an object with neither key gives a message ending in " filename
    * contents".
    */
   public final Object parse(JsonReader reader) throws IOException {
      encoding.JsonEncoder encoder = reportjson.ReportJsonTransform.ENCODER;
      reader.beginObject();
      String filename = null;
      byte[] contents = null;

      while(reader.hasNext()) {
         String name = reader.nextName();
         switch(name) {
         case "filename":
            filename = reader.nextString();
            if (filename == null) {
               throw new NullPointerException("Null filename");
            }
            break;
         case "contents":
            // Flag 2 is Base64.NO_WRAP; malformed base64 makes decode throw
            // IllegalArgumentException instead of returning null.
            contents = Base64.decode(reader.nextString(), 2);
            if (contents == null) {
               throw new NullPointerException("Null contents");
            }
            break;
         default:
            reader.skipValue();
         }
      }

      reader.endObject();
      String missing = "";
      if (filename == null) {
         missing = " filename";
      }

      if (contents == null) {
         missing = missing + " contents";
      }

      if (missing.isEmpty()) {
         return new report.ReportFile(filename, contents);
      } else {
         throw new IllegalStateException("Missing required properties:" + missing);
      }
   }

   public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
      switch(this.type) {
      case 1:
         return aj_2.c(bundle);
      case 2:
         return az.c(bundle);
      default:
         return ba_2.c_2.b(bundle);
      }
   }

   /**
    * Type 14 rebuilds a Timeline.Period, and every other type rebuilds a VideoSize. In both, a key
    * missing from the bundle falls back to the default written beside it.
    */
   public final Bundleable fromBundle(Bundle bundle) {
      switch(this.type) {
      case 14:
         int index = bundle.getInt(Timeline.Period.KEY_WINDOW_INDEX, 0);
         long duration = bundle.getLong(Timeline.Period.KEY_DURATION, -9223372036854775807L);
         long position = bundle.getLong(Timeline.Period.KEY_POSITION_IN_WINDOW, 0L);
         boolean placeholder = bundle.getBoolean(Timeline.Period.KEY_PLACEHOLDER, false);
         Bundle adBundle = bundle.getBundle(Timeline.Period.KEY_AD_STATE);
         // With no nested ad bundle the period gets AdState.NONE rather than null.
         ads.AdState adState = adBundle != null ? (ads.AdState)ads.AdState.CREATOR.fromBundle(adBundle) : ads.AdState.NONE;
         Timeline.Period period = new Timeline.Period();
         // The first two arguments are passed as null because the bundle does not carry them.
         period.set(null, null, index, duration, position, adState, placeholder);
         return period;
      default:
         int width = bundle.getInt(VideoSize.KEY_WIDTH, 0);
         int height = bundle.getInt(VideoSize.KEY_HEIGHT, 0);
         int rotation = bundle.getInt(VideoSize.KEY_ROTATION, 0);
         // A missing pixel ratio defaults to 1.0, while width, height and rotation default to 0.
         float ratio = bundle.getFloat(VideoSize.KEY_PIXEL_RATIO, 1.0F);
         return new VideoSize(width, height, rotation, ratio);
      }
   }

   /**
    * Logs only when the start failed; on success nothing else happens.
    */
   public final void onStartResult(boolean started) {
      if (!started) {
         AppLockMonitorService.logger.d("Failed to start AppLockMonitorHelperService", null);
      } else {
         common.Logger log = AppLockMonitorService.logger;
      }

   }

   public final float getInterpolation(float fraction) {
      return Transition.c(fraction);
   }

   /**
    * A codec whose name starts with OMX.google or c2.android scores 1. The named MTK raw audio
    * decoder scores -1 when AudioConstants.sdkLevel is below 26, and every other codec scores 0.
    */
   public final int getScore(Object item) {
      CodecInfo info = (CodecInfo)item;
      Pattern pattern = CodecUtil.pattern;
      String name = info.name;
      byte score;
      if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
         if (AudioConstants.sdkLevel < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
            score = -1;
         } else {
            score = 0;
         }
      } else {
         score = 1;
      }

      return score;
   }

   /**
    * On true, and only if SafeInvoker does not report FeatureEnabler as crashing, sets the static
    * flag before calling enable; any Throwable goes to handleThrowable instead of reaching the
    * caller. A false argument does nothing.
    */
   public final void h(boolean enabled) {
      if (enabled) {
         features.FeatureEnabler instance = features.FeatureEnabler.INSTANCE;
         if (!safety.SafeInvoker.isCrashing(features.FeatureEnabler.class)) {
            try {
               features.FeatureEnabler.enabled = true;
               features.FeatureEnabler.INSTANCE.enable();
            } catch (Throwable e) {
               safety.SafeInvoker.handleThrowable(features.FeatureEnabler.class, e);
            }
         }
      }

   }

   public final boolean test(Object markup) {
      return UbCache.a((AdMarkup)markup);
   }
}
