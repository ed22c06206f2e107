// Stand-in for RxJava's DisposableHelper, under the shrunken name the app uses (zq.b).
package zq;

/**
 * Disposes a subscription.
 */
public final class b {
    private b() {
    }

    public static boolean a(Object subscription) {
        if (subscription instanceof uq.c_2.Disposable) {
            ((uq.c_2.Disposable) subscription).dispose();
            return true;
        }
        return false;
    }
}
