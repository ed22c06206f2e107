// Stand-in for the analytics SDK's prioritized thread factory (renamed concurrency.PriorityThreadFactory), run through motion DispatchRunnable kind 18.
package concurrency;

import android.os.StrictMode;

import androidx.constraintlayout.motion.widget.DispatchRunnable;

import java.util.concurrent.ThreadFactory;

/** Makes threads that first take the given process priority and StrictMode policy. */
public class PriorityThreadFactory implements ThreadFactory {
    public final int priority;
    public final StrictMode.ThreadPolicy policy;

    public PriorityThreadFactory(int priority, StrictMode.ThreadPolicy policy) {
        this.priority = priority;
        this.policy = policy;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(new DispatchRunnable(18, this, runnable));
    }
}
