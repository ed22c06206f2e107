// Stand-in for RxJava's ObservableTimer, under the shrunken name the app uses (er.i_2).
package er;

import java.util.concurrent.TimeUnit;

import uq.c_2;
import uq.g_2;

/**
 * Sends 0L once after the delay (on the scheduler), then ends.
 */
public final class i_2 extends c_2<Long> {
    public final long delay;
    public final TimeUnit unit;
    public final g_2 scheduler;

    public i_2(long delay, TimeUnit unit, g_2 scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    protected void c(final Observer<? super Long> observer) {
        final Flag flag = new Flag();
        observer.onSubscribe(flag);
        scheduler.b(new Runnable() {
            @Override
            public void run() {
                if (!flag.isDisposed()) {
                    observer.onNext(0L);
                    observer.onComplete();
                }
            }
        }, delay, unit);
    }
}
