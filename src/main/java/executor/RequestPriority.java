package executor;

import com.bumptech.glide.util.Executors;

import java.util.concurrent.Executor;

/** The executor image load results are delivered on: the main thread. */
public final class RequestPriority {
    public static final Executor EXECUTOR = Executors.mainThreadExecutor();

    private RequestPriority() {
    }
}
