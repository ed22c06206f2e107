/*
 * Serves as one callback object for many interfaces, with the int type fixed at construction
 * choosing the branch in the shared methods: apply, createExtractors and both fromBundle methods.
 * The single-purpose methods load the FLAC extractor constructor by reflection, parse a binary
 * image entry from JSON, read a "Value" field, notify a player listener and filter launch items.
 * The instance holds no state beyond type.
 */
package androidx.constraintlayout.core.state;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.core.util.Predicate;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.aq_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.i.ac_2;
import com.applovin.exoplayer2.e.l_2;
import com.smaato.sdk.core.config.Param;
import com.smaato.sdk.core.util.fi.Function;

import helper.AppDiaryHelper;

import proto.ProtoMessage;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Map;
import java.util.logging.Logger;

import mediautil.ListenerSet;

import service.ServiceStarter;

import org.json.JSONObject;

import player.PlayerEvents;
import player.Bundleable;
import player.MediaEntry;

import tracks.TrackEntry;
import tracks.TrackEntryList;

public final class MultiTypeDispatcher implements Interpolator, com.applovin.exoplayer2.g_2.a_2, l_2, com.facebook.internal.l_2.a_2, ServiceStarter.StartCallback, AppDiaryHelper.Condition, Predicate, eventstore.ScreenshotCleaner.Step, ListenerSet.MediaItemListener, Bundleable.Creator, extractor.ExtractorRegistry.ExtensionLoader.ConstructorSupplier, extractor.ExtractorFactory, reportjson.ReportJsonTransform.ObjectParser, transport.PayloadTransformer, Function, config.RemoteConfig.JsonValueReader, app.iap.BillingManager.ActionCallback {
   public final int type;

   public MultiTypeDispatcher(int type) {
      this.type = type;
   }

   /**
    * Boolean.TRUE.equals also treats a null or non-Boolean result from invoke as unavailable and
    * returns null. The returned constructor takes one int argument, and a missing class reaches
    * the caller as ClassNotFoundException.
    */
   public final Constructor loadConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      int[] order = extractor.ExtractorRegistry.typeOrder;
      // the FLAC extension is optional and only used when its native library is available
      return Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke((Object)null)) ? Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(extractor.Extractor.class).getConstructor(Integer.TYPE) : null;
   }

   /**
    * Both branches make the same call with this instance, so type has no effect here.
    */
   public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
      switch(this.type) {
      case 3:
         return b0_2.a(this, uri, map);
      default:
         return b0_2.a(this, uri, map);
      }
   }

   /**
    * Type 9 joins blobs from a cursor, type 17 serializes a protobuf message, and any other type
    * returns a Param's name.
    */
   public final Object apply(Object input) {
      switch(this.type) {
      case 9:
         Cursor cursor = (Cursor)input;
         tags.CleanLogTag logTag = eventstore.ScreenshotCleaner.logTag;
         ArrayList chunks = new ArrayList();

         int total = 0;
         // moveToNext starts from the cursor's current position and reads only column 0; an empty
         // cursor yields a zero-length array.
         while(cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            chunks.add(blob);
            total += blob.length;
         }

         // joins all blobs into one array
         byte[] result = new byte[total];
         int offset = 0;

         // Example: blobs of 3 and 5 bytes give an 8-byte result, with the second blob copied in
         // at offset 3.
         for(int index = 0; index < chunks.size(); ++index) {
            byte[] chunk = (byte[])chunks.get(index);
            System.arraycopy(chunk, 0, result, offset, chunk.length);
            offset += chunk.length;
         }

         return result;
      case 17:
         ProtoMessage message = (ProtoMessage)input;

         try {
            // The array is sized from computeSize before anything is written, and the writer is
            // bound to exactly that many bytes.
            int size = message.computeSize(null);
            byte[] bytes = new byte[size];
            Logger protoLogger = com.google.protobuf.i_2.b;
            com.google.protobuf.i_2.a_2 output = new com.google.protobuf.i_2.a_2(bytes, size);
            message.writeTo(output);
            // A nonzero result from U() after writing counts as a size mismatch and raises
            // IllegalStateException.
            if (output.U() != 0) {
               throw new IllegalStateException("Did not write as much data as expected.");
            }

            return bytes;
         } catch (IOException e) {
            // An IOException is wrapped in an unchecked exception whose message comes from the
            // message object for the "byte array" target.
            throw new RuntimeException(message.errorMessage("byte array"), e);
         }
      default:
         return ((Param)input).getName();
      }
   }

   public final extractor.Extractor[] create(Uri uri, Map map) {
      return this.createExtractorArray();
   }

   /**
    * Checks availability against the shared application context held in AppContext.
    */
   public final boolean isSatisfied() {
      return AppDiaryHelper.isAvailable(common.AppContext.context);
   }

   public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
      switch(this.type) {
      case 3:
         return com.applovin.exoplayer2.e.e.d.i();
      default:
         return ac_2.e();
      }
   }

   /**
    * optString returns an empty string rather than throwing when the key is absent.
    */
   public final Object read(JSONObject object) {
      return object.optString("Value");
   }

   public final extractor.Extractor[] createExtractorArray() {
      return new extractor.Extractor[]{new streamformat.StreamExtractor()};
   }

   /**
    * Fills a builder from whatever keys appear and skips unknown ones; which fields are required
    * is decided by build, not here. The uuid arrives as NO_WRAP base64 and is turned into text
    * with the crash report charset.
    */
   public final Object parse(JsonReader reader) throws IOException {
      encoding.JsonEncoder encoder = reportjson.ReportJsonTransform.ENCODER;
      report.BinaryImage.Builder builder = new report.BinaryImage.Builder();
      reader.beginObject();

      while(reader.hasNext()) {
         String key = reader.nextName();
         switch(key) {
         case "baseAddress":
            builder.baseAddress = reader.nextLong();
            break;
         case "name":
            String name = reader.nextString();
            if (name == null) {
               throw new NullPointerException("Null name");
            }

            builder.name = name;
            break;
         case "size":
            builder.size = reader.nextLong();
            break;
         case "uuid":
            byte[] uuidBytes = Base64.decode(reader.nextString(), 2);
            builder.uuid = new String(uuidBytes, report.CrashReport.CHARSET);
            break;
         default:
            reader.skipValue();
         }
      }

      reader.endObject();
      return builder.build();
   }

   public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
      switch(this.type) {
      case 1:
         return ab_2.e_2.b(bundle);
      default:
         return aq_2.b(bundle);
      }
   }

   /**
    * Type 11 rebuilds clip settings, taking each missing key from the DEFAULT settings, and every
    * other type rebuilds a track entry list.
    */
   public final Bundleable fromBundle(Bundle bundle) {
      switch(this.type) {
      case 11:
         MediaEntry.ClipSettings.Builder builder = new MediaEntry.ClipSettings.Builder();
         MediaEntry.ClipSettings defaults = MediaEntry.ClipSettings.DEFAULT;
         long defaultStart = defaults.startMs;
         long start = bundle.getLong(MediaEntry.ClipSettings.KEY_START, defaultStart);
         // A negative start fails checkArgument; an end may be Long.MIN_VALUE or any value of zero
         // or more.
         mediautil.Checks.checkArgument(start >= 0L);
         builder.startMs = start;
         long defaultEnd = defaults.endMs;
         long end = bundle.getLong(MediaEntry.ClipSettings.KEY_END, defaultEnd);
         mediautil.Checks.checkArgument(end == Long.MIN_VALUE || end >= 0L);
         builder.endMs = end;
         builder.relativeToLiveWindow = bundle.getBoolean(MediaEntry.ClipSettings.KEY_RELATIVE_TO_LIVE, defaults.relativeToLiveWindow);
         builder.relativeToDefaultPosition = bundle.getBoolean(MediaEntry.ClipSettings.KEY_RELATIVE_TO_DEFAULT, defaults.relativeToDefaultPosition);
         builder.startsAtKeyFrame = bundle.getBoolean(MediaEntry.ClipSettings.KEY_STARTS_AT_KEY_FRAME, defaults.startsAtKeyFrame);
         return new MediaEntry.Clip(builder);
      default:
         ArrayList groups = bundle.getParcelableArrayList(TrackEntryList.KEY_ENTRIES);
         TrackEntryList entries;
         // A bundle with no entry list gives an empty TrackEntryList instead of null.
         if (groups == null) {
            entries = new TrackEntryList();
         } else {
            entries = new TrackEntryList((TrackEntry[])mediautil.BundleLists.fromBundleList(TrackEntry.CREATOR, groups).toArray(new TrackEntry[0]));
         }

         return entries;
      }
   }

   /**
    * Logs only when the start failed.
    */
   public final void onStartResult(boolean started) {
      if (!started) {
         app.lock.security.AppLockHelper.logger.d("Failed to start AppLockMonitorService", null);
      } else {
         common.Logger log = app.lock.security.AppLockHelper.logger;
      }

   }

   public final float getInterpolation(float fraction) {
      return Transition.h(fraction);
   }

   /**
    * True sets the static tracking flag; false leaves it unchanged.
    */
   public final void h(boolean enabled) {
      if (enabled) {
         tracking.EventTracker.enabled = true;
      } else {
         tracking.EventTracker instance = tracking.EventTracker.INSTANCE;
      }

   }

   /**
    * Called once per registered listener to report that the first frame was rendered.
    */
   public final void invoke(Object listener) {
      ((PlayerEvents.Listener)listener).onRenderedFirstFrame();
   }

   /**
    * Passes only items launched at least once; a count of zero or less fails.
    */
   public final boolean test(Object value) {
      model.AppLaunchItem item = (model.AppLaunchItem)value;
      return item.launchCount > 0;
   }
}
