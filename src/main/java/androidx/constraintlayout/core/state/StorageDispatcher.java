/*
 * Serves as one callback object for many interfaces, with the int type fixed at construction
 * choosing the branch in the shared methods: apply, createExtractors and both fromBundle methods.
 * The single-purpose methods load a MIDI extractor constructor by reflection, store a timestamp
 * and announce it on an event bus, switch a monitoring flag, report a fixed playback error to
 * listeners and filter usage events. The instance holds no state beyond type.
 */
package androidx.constraintlayout.core.state;

import android.app.usage.UsageEvents;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.core.util.Predicate;

import com.applovin.exoplayer2.d.f0_2;
import com.applovin.exoplayer2.d.h_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.h.ac_2;
import com.google.common.collect.g0_2;
import com.smaato.sdk.core.config.Param;
import com.smaato.sdk.core.errorreport.Report;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.util.fi.FunctionUtils;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;
import com.smaato.sdk.video.vast.parser.TrackingParser;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;

import mediautil.ListenerSet;

import service.ServiceStarter;

import eventstore.ScreenshotCleaner;

import player.Bundleable;
import player.ErrorCause;
import player.MediaEntry;
import player.PlayerEvents;
import player.PlayerState;

public final class StorageDispatcher implements Interpolator, h_2.a_2, l_2, com.applovin.exoplayer2.g_2.a_2, com.facebook.internal.l_2.a_2, ServiceStarter.StartCallback, timestamps.TimestampStore.Listener, Predicate, transport.ScheduleCallback, ScreenshotCleaner.Step, ListenerSet.MediaItemListener, Bundleable.Creator, extractor.ExtractorRegistry.ExtensionLoader.ConstructorSupplier, extractor.ExtractorFactory, reportjson.ReportJsonTransform.ObjectParser, transport.PayloadTransformer, Function, CheckedFunction {
   public final int type;

   public StorageDispatcher(int type) {
      this.type = type;
   }

   public final Constructor loadConstructor() throws ClassNotFoundException, NoSuchMethodException {
      int[] order = extractor.ExtractorRegistry.typeOrder;
      // Unlike the FLAC loader there is no availability check: a missing class throws
      // ClassNotFoundException, and the constructor takes no arguments.
      return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(extractor.Extractor.class).getConstructor();
   }

   /**
    * Both branches make the same call with this instance, so type has no effect here.
    */
   public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
      switch(this.type) {
      case 2:
         return b0_2.a(this, uri, map);
      default:
         return b0_2.a(this, uri, map);
      }
   }

   /**
    * Type 11 never returns and rethrows its input as the cause of a LockException. Type 20 encodes
    * a crash report as UTF-8 JSON bytes, and type 24 throws NumberFormatException on text that is
    * not a number.
    */
   public final Object apply(Object input) {
      switch(this.type) {
      case 11:
         Throwable cause = (Throwable)input;
         tags.CleanLogTag logTag = ScreenshotCleaner.logTag;
         throw new storage.LockException("Timed out while trying to acquire the lock.", cause);
      case 20:
         report.CrashReport crashReport = (report.CrashReport)input;
         encoding.JsonEncoder encoder = reportjson.ReportJsonTransform.ENCODER;
         StringWriter writer = new StringWriter();

         try {
            encoder.encode(crashReport, writer);
         } catch (IOException e) {
            // writing to a StringWriter does not fail
         }

         return writer.toString().getBytes(Charset.forName("UTF-8"));
      case 21:
         return Report.b((Param)input);
      case 22:
         return FunctionUtils.b(input);
      case 23:
         return CompanionAdsParser.c((String)input);
      case 24:
         return Integer.parseInt((String)input);
      default:
         return TrackingParser.b((String)input);
      }
   }

   /**
    * The uri and map are ignored, and each call builds a new one-element extractor array.
    */
   public final extractor.Extractor[] create(Uri uri, Map map) {
      return this.createMidiExtractors();
   }

   /**
    * The scheduling error is ignored.
    */
   public final void onSchedule(Exception error) {
   }

   public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
      switch(this.type) {
      case 2:
         return com.applovin.exoplayer2.e.f.d.e();
      default:
         return com.applovin.exoplayer2.e.i.c_2.b();
      }
   }

   public final extractor.Extractor[] createMidiExtractors() {
      return new extractor.Extractor[]{new containerformat.ContainerExtractor()};
   }

   /**
    * The put and the event post run under the cache's own lock, so concurrent writers are
    * serialized and each update event is posted after its value is stored.
    */
   public final void storeTimestamp(long timestamp, String key) {
      common.Logger logger = timestamps.TimestampStore.logger;
      timestamps.TimestampCache cache = timestamps.TimestampCache.getInstance();
      synchronized(cache) {
         cache.timestamps.put(key, timestamp);
         bus.EventDispatcher.getDefault().post(new timestamps.TimestampCache.UpdatedEvent(key));
      }
   }

   public final Object parse(JsonReader reader) {
      return reportjson.ReportJsonTransform.parseObject(reader);
   }

   public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
      switch(this.type) {
      case 4:
         return ac_2.b(bundle);
      default:
         return com.applovin.exoplayer2.m.b.b(bundle);
      }
   }

   /**
    * Type 13 rebuilds live settings, with a missing key taking the default written beside it, and
    * every other type rebuilds a caption group.
    */
   public final Bundleable fromBundle(Bundle bundle) {
      switch(this.type) {
      case 13:
         return new MediaEntry.LiveSettings(bundle.getLong(MediaEntry.LiveSettings.KEY_TARGET_OFFSET, -9223372036854775807L), bundle.getLong(MediaEntry.LiveSettings.KEY_MIN_OFFSET, -9223372036854775807L), bundle.getLong(MediaEntry.LiveSettings.KEY_MAX_OFFSET, -9223372036854775807L), bundle.getFloat(MediaEntry.LiveSettings.KEY_MIN_SPEED, -3.4028235E38F), bundle.getFloat(MediaEntry.LiveSettings.KEY_MAX_SPEED, -3.4028235E38F));
      default:
         ArrayList items = bundle.getParcelableArrayList(captions.CaptionGroup.KEY_CAPTIONS);
         g0_2 captionList;
         // A missing caption list becomes the shared g0_2.g list, and a missing time reads as 0.
         if (items == null) {
            captionList = g0_2.g;
         } else {
            captionList = mediautil.BundleLists.fromBundleList(captions.Caption.CREATOR, items);
         }

         long time = bundle.getLong(captions.CaptionGroup.KEY_TIME);
         return new captions.CaptionGroup(captionList, time);
      }
   }

   /**
    * Logs only when the start failed.
    */
   public final void onStartResult(boolean started) {
      if (!started) {
         app.lock.security.AppLockHelper.logger.d("Stop AppLockMonitorService, failed to start AppLockMonitorService", null);
      } else {
         common.Logger log = app.lock.security.AppLockHelper.logger;
      }

   }

   public final float getInterpolation(float fraction) {
      return Transition.e(fraction);
   }

   /**
    * Sets the monitoring flag to the argument in either case, skipping the write when SafeInvoker
    * reports EventMonitor as crashing; any Throwable goes to handleThrowable.
    */
   public final void h(boolean enabled) {
      appsettings.FeatureSettings settingsInstance = appsettings.FeatureSettings.INSTANCE;
      if (enabled) {
         monitoring.EventMonitor monitor = monitoring.EventMonitor.INSTANCE;
         if (!safety.SafeInvoker.isCrashing(monitoring.EventMonitor.class)) {
            try {
               monitoring.EventMonitor.enabledFlag.set(true);
            } catch (Throwable e) {
               safety.SafeInvoker.handleThrowable(monitoring.EventMonitor.class, e);
            }
         }
      } else {
         monitoring.EventMonitor monitor = monitoring.EventMonitor.INSTANCE;
         if (!safety.SafeInvoker.isCrashing(monitoring.EventMonitor.class)) {
            try {
               monitoring.EventMonitor.enabledFlag.set(false);
            } catch (Throwable e) {
               safety.SafeInvoker.handleThrowable(monitoring.EventMonitor.class, e);
            }
         }
      }

   }

   /**
    * Each listener notified gets a new PlaybackError built from the same fixed codes.
    */
   public final void invoke(Object event) {
      PlayerEvents.Listener listener = (PlayerEvents.Listener)event;
      int count = PlayerState.count;
      ErrorCause cause = new ErrorCause(1);
      listener.onPlayerError(new player.PlaybackError(2, cause, 1003));
   }

   public final void release() {
      f0_2.a();
   }

   /**
    * Passes only usage events whose type code is 1.
    */
   public final boolean test(Object event) {
      return ((UsageEvents.Event)event).getEventType() == 1;
   }
}
