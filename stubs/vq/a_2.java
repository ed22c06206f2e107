// Stand-in for RxAndroid's AndroidSchedulers, under the shrunken name the app uses (vq.a_2).
package vq;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import uq.g_2;

/**
 * a() is the main-thread scheduler: tasks are posted to the main looper.
 */
public final class a_2 {
    private static volatile g_2 mainThread;

    private a_2() {
    }

    public static g_2 a() {
        if (mainThread == null) {
            synchronized (a_2.class) {
                if (mainThread == null) {
                    final Handler handler = new Handler(Looper.getMainLooper());
                    mainThread = new g_2() {
                        @Override
                        public void a(Runnable task) {
                            handler.post(task);
                        }

                        @Override
                        public void b(Runnable task, long delay, TimeUnit unit) {
                            handler.postDelayed(task, unit.toMillis(delay));
                        }
                    };
                }
            }
        }
        return mainThread;
    }
}
