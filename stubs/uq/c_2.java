// Stand-in for RxJava's Observable, under the shrunken name the app uses (uq.c_2), with the
// operators the app calls: d() observeOn, g() subscribeOn, e() subscribe with a consumer, b()
// subscribe with an observer.
package uq;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A stream of values: subscribing runs c() with the observer, which then gets onNext for each value
 * and onComplete or onError at the end (unless disposed first).
 */
public abstract class c_2<T> {

    /** The receiving side of a stream. */
    public interface Observer<T> {
        void onSubscribe(Disposable disposable);

        void onNext(T value);

        void onError(Throwable error);

        void onComplete();
    }

    /** A subscription that can be cancelled. */
    public interface Disposable {
        void dispose();

        boolean isDisposed();
    }

    /** A plain Disposable flag. */
    public static class Flag implements Disposable {
        public final AtomicBoolean disposed = new AtomicBoolean();

        @Override
        public void dispose() {
            disposed.set(true);
        }

        @Override
        public boolean isDisposed() {
            return disposed.get();
        }
    }

    /** Subscribes the observer: the stream starts. */
    protected abstract void c(Observer<? super T> observer);

    public final void b(Observer<? super T> observer) {
        c(observer);
    }

    /** Values (and the end) are delivered on scheduler. */
    public final er.f_2<T> d(g_2 scheduler) {
        return new er.f_2<>(this, scheduler);
    }

    /** The subscription (and so the work of the source) runs on scheduler. */
    public final c_2<T> g(final g_2 scheduler) {
        final c_2<T> source = this;
        return new c_2<T>() {
            @Override
            protected void c(final Observer<? super T> observer) {
                scheduler.a(new Runnable() {
                    @Override
                    public void run() {
                        source.c(observer);
                    }
                });
            }
        };
    }

    /** Subscribes onNext; an error is only printed. Returns the subscription. */
    public final cr.c_2<T> e(yq.b<? super T> onNext) {
        cr.c_2<T> observer = new cr.c_2<>(onNext, null);
        c(observer);
        return observer;
    }
}
