// Stand-in for RxJava's PublishSubject, under the shrunken name the app uses (nr.a_2).
package nr;

import java.util.concurrent.CopyOnWriteArrayList;

import uq.c_2;

/**
 * A stream the app pushes values into (a(value)); each value goes to everyone subscribed at that
 * moment. A disposed subscriber is dropped.
 */
public final class a_2<T> extends c_2<T> {
    public final CopyOnWriteArrayList<Entry<T>> subscribers = new CopyOnWriteArrayList<>();

    /** One subscriber with its own cancel flag. */
    public static final class Entry<T> extends Flag {
        public final Observer<? super T> observer;
        public final a_2<T> subject;

        Entry(Observer<? super T> observer, a_2<T> subject) {
            this.observer = observer;
            this.subject = subject;
        }

        @Override
        public void dispose() {
            super.dispose();
            subject.subscribers.remove(this);
        }
    }

    @Override
    protected void c(Observer<? super T> observer) {
        Entry<T> entry = new Entry<>(observer, this);
        subscribers.add(entry);
        observer.onSubscribe(entry);
    }

    /** Sends value to the current subscribers. */
    public void a(T value) {
        for (Entry<T> entry : subscribers) {
            if (!entry.isDisposed()) {
                entry.observer.onNext(value);
            }
        }
    }
}
