// Stand-in for RxJava's ObservableEmpty, under the shrunken name the app uses (er.d).
package er;

import uq.c_2;

/**
 * The stream that ends at once without a value; c is its one instance.
 */
public final class d extends c_2<Object> {
    public static final d c = new d();

    private d() {
    }

    @Override
    protected void c(Observer<? super Object> observer) {
        observer.onSubscribe(new Flag());
        observer.onComplete();
    }
}
