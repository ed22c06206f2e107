// Stand-in for RxJava's time-based "latest value" operator, under the shrunken name the app uses
// (er.h_2), built with a unit and a scheduler.
package er;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import uq.c_2;
import uq.g_2;

/**
 * Passes the source's values on through the scheduler; when several arrive before the scheduler
 * runs, only the latest one is passed.
 */
public final class h_2<T> extends c_2<T> {
    public final c_2<T> source;
    public final TimeUnit unit;
    public final g_2 scheduler;

    public h_2(c_2<T> source, TimeUnit unit, g_2 scheduler) {
        this.source = source;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    protected void c(final Observer<? super T> observer) {
        final Object none = new Object();
        final AtomicReference<Object> latest = new AtomicReference<>(none);
        source.b(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                observer.onSubscribe(disposable);
            }

            @Override
            public void onNext(T value) {
                // Only the first value of a burst schedules a delivery; later ones replace it.
                if (latest.getAndSet(value) == none) {
                    scheduler.a(new Runnable() {
                        @Override
                        public void run() {
                            Object value = latest.getAndSet(none);
                            if (value != none) {
                                observer.onNext((T) value);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }
}
