// Stand-in for RxJava's ObservableObserveOn, under the shrunken name the app uses (er.f_2).
package er;

import uq.c_2;
import uq.g_2;

/**
 * The source's values, error and end, each delivered on the scheduler in order.
 */
public final class f_2<T> extends c_2<T> {
    public final c_2<T> source;
    public final g_2 scheduler;

    public f_2(c_2<T> source, g_2 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void c(final Observer<? super T> observer) {
        source.b(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                observer.onSubscribe(disposable);
            }

            @Override
            public void onNext(final T value) {
                scheduler.a(new Runnable() {
                    @Override
                    public void run() {
                        observer.onNext(value);
                    }
                });
            }

            @Override
            public void onError(final Throwable error) {
                scheduler.a(new Runnable() {
                    @Override
                    public void run() {
                        observer.onError(error);
                    }
                });
            }

            @Override
            public void onComplete() {
                scheduler.a(new Runnable() {
                    @Override
                    public void run() {
                        observer.onComplete();
                    }
                });
            }
        });
    }
}
