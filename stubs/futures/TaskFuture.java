// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package futures;

import java.util.concurrent.CompletableFuture;

/** A future completed by a task; Handle ties a completion to its future. */
public class TaskFuture<V> extends CompletableFuture<V> {
    public interface Completion {
    }

    public static class Handle implements Completion {
        public final TaskFuture<?> this$0;

        public Handle(TaskFuture<?> owner) {
            this.this$0 = owner;
        }
    }

    public boolean setException(Throwable throwable) {
        return completeExceptionally(throwable);
    }
}
