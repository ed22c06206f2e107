// Stand-in for RxJava's ObservableCreate, under the shrunken name the app uses (er.b).
package er;

import uq.c_2;

/**
 * A stream whose values come from a body (uq.d) run at subscription, through an emitter.
 */
public final class b<T> extends c_2<T> {
    public final uq.d<T> source;

    public b(uq.d<T> source) {
        this.source = source;
    }

    @Override
    protected void c(Observer<? super T> observer) {
        a_2<T> emitter = new a_2<>(observer);
        observer.onSubscribe(emitter);
        try {
            source.a(emitter);
        } catch (Throwable t) {
            emitter.c(t);
        }
    }

    /**
     * The emitter handed to the body: d(value) sends a value, b() ends the stream, c(error) fails
     * it. Nothing is sent once it ended or the subscriber disposed.
     */
    public static final class a_2<T> extends c_2.Flag {
        public final Observer<? super T> observer;

        public a_2(Observer<? super T> observer) {
            this.observer = observer;
        }

        public void d(T value) {
            if (!isDisposed()) {
                observer.onNext(value);
            }
        }

        public void b() {
            if (disposed.compareAndSet(false, true)) {
                observer.onComplete();
            }
        }

        public void c(Throwable error) {
            if (disposed.compareAndSet(false, true)) {
                observer.onError(error);
            }
        }
    }
}
