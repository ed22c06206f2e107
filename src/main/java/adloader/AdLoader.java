package adloader;

import retry.RetryPolicy;

/** An ad loader that loads again after a failed load, following its {@link RetryPolicy}. */
public abstract class AdLoader {
    public final RetryPolicy retryPolicy = new RetryPolicy();

    public abstract void loadAd();

    /** Schedules the next load after a failure. */
    public void onLoadFailed() {
        retryPolicy.retryLoad(new RetryCallback(this));
    }

    /** Loads again when the retry delay is over. */
    public static final class RetryCallback implements RetryPolicy.Callback {
        public final AdLoader this$0;

        public RetryCallback(AdLoader loader) {
            this.this$0 = loader;
        }

        @Override
        public void onRetry() {
            this$0.loadAd();
        }
    }
}
