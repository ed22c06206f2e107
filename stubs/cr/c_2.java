// Stand-in for RxJava's LambdaObserver, under the shrunken name the app uses (cr.c_2).
package cr;

import java.util.concurrent.atomic.AtomicBoolean;

import uq.c_2.Disposable;

/**
 * Observer made of two consumers (values, error) that is also the subscription: once disposed
 * (zq.b.a), nothing more reaches the consumers.
 */
public final class c_2<T> implements uq.c_2.Observer<T>, Disposable {
    public final yq.b<? super T> onNext;
    public final yq.b<? super Throwable> onError;
    public final AtomicBoolean disposed = new AtomicBoolean();
    public Disposable upstream;

    public c_2(yq.b<? super T> onNext, yq.b<? super Throwable> onError) {
        this.onNext = onNext;
        this.onError = onError;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.upstream = disposable;
        if (disposed.get()) {
            disposable.dispose();
        }
    }

    @Override
    public void onNext(T value) {
        if (disposed.get()) {
            return;
        }
        try {
            onNext.accept(value);
        } catch (Throwable t) {
            onError(t);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (disposed.get()) {
            return;
        }
        if (onError == null) {
            error.printStackTrace();
            return;
        }
        try {
            onError.accept(error);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void dispose() {
        if (disposed.compareAndSet(false, true) && upstream != null) {
            upstream.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed.get();
    }

    /** Whether this subscription was disposed (the short name the app calls). */
    public boolean b() {
        return disposed.get();
    }
}
