package mainthread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executor that runs its tasks on the main thread.
 */
public final class MainThreadScheduler implements Executor {
    private static final MainThreadScheduler INSTANCE = new MainThreadScheduler();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadScheduler get() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            handler.post(command);
        }
    }
}
