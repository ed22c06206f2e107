// Stand-in for RxJava's ObservableMap, under the shrunken name the app uses (er.e_2).
package er;

import uq.c_2;

/**
 * Each value of the source, passed through the mapper; a mapper error ends the stream with it.
 */
public final class e_2<T, R> extends c_2<R> {
    public final c_2<T> source;
    public final yq.c_2<? super T, ? extends R> mapper;

    public e_2(c_2<T> source, yq.c_2<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void c(final Observer<? super R> observer) {
        source.b(new Observer<T>() {
            Disposable upstream;
            boolean done;

            @Override
            public void onSubscribe(Disposable disposable) {
                upstream = disposable;
                observer.onSubscribe(disposable);
            }

            @Override
            public void onNext(T value) {
                if (done) {
                    return;
                }
                R mapped;
                try {
                    mapped = mapper.apply(value);
                } catch (Throwable t) {
                    done = true;
                    if (upstream != null) {
                        upstream.dispose();
                    }
                    observer.onError(t);
                    return;
                }
                observer.onNext(mapped);
            }

            @Override
            public void onError(Throwable error) {
                if (!done) {
                    done = true;
                    observer.onError(error);
                }
            }

            @Override
            public void onComplete() {
                if (!done) {
                    done = true;
                    observer.onComplete();
                }
            }
        });
    }
}
