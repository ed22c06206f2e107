// Stand-in for the analytics SDK's scheduled future (renamed concurrency.ScheduledFutureWrapper), completed by motion DispatchRunnable kind 19.
package concurrency;

import java.util.concurrent.CompletableFuture;

/** A future completed by a {@link Completer}. */
public class ScheduledFutureWrapper {

    /** Completes the wrapped future. */
    public interface Completer {
    }

    /** A future with set / setException. */
    public static class Owner extends CompletableFuture<Object> {
        public boolean set(Object value) {
            return complete(value);
        }

        public boolean setException(Throwable t) {
            return completeExceptionally(t);
        }
    }

    /** The completer of one owner future. */
    public static class CompleterImpl implements Completer {
        public final Owner owner;

        public CompleterImpl(Owner owner) {
            this.owner = owner;
        }
    }
}
