/*
 * Binds one topic string into three callbacks: an interpolation, an interstitial event filter and
 * a task continuation. The continuation records an unsubscribe of the topic in the syncer's store,
 * registers it as pending together with a completion source, starts a sync and returns that
 * source's task.
 */
package androidx.constraintlayout.core.state;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.interstitial.csm.SMAInterstitialNetworkEvent;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;

import topics.TopicOperation;
import topics.TopicStore;
import topics.TopicSyncer;

public final class TopicSubscriber implements Interpolator, SuccessContinuation, Predicate {
   public final String topic;

   public TopicSubscriber(String topic) {
      this.topic = topic;
   }

   public final float getInterpolation(float fraction) {
      return Transition.f(fraction, this.topic);
   }

   public final boolean test(Object event) {
      return InterstitialCsmAdLoader.c(this.topic, (SMAInterstitialNetworkEvent)event);
   }

   /**
    * The operation is written to the store under the store's lock before it is registered as
    * pending and before the sync starts. The task returned is the one tied to the source handed to
    * the syncer, so its completion depends on the syncer setting that source's result.
    */
   public final Task then(Object value) {
      TopicSyncer syncer = (TopicSyncer)value;
      com.google.firebase.messaging.a_2 firebaseState = FirebaseMessaging.o;
      // "U" marks an unsubscribe operation for the topic
      TopicOperation operation = new TopicOperation("U", this.topic);
      TopicStore store = syncer.store;
      synchronized(store) {
         store.operations.add(operation.serialized);
      }

      TaskCompletionSource<Void> source = new TaskCompletionSource<>();
      syncer.addPending(operation, source);
      Task<Void> task = source.getTask();
      syncer.startSyncIfNecessary();
      return task;
   }
}
