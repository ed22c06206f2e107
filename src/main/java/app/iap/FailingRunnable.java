/*
 * Stores an int code, but run throws null for every code, which Java raises as a
 * NullPointerException.
 */
package app.iap;

public final class FailingRunnable implements Runnable {

    public final int code;

    public FailingRunnable(int code) {
        this.code = code;
    }

    @Override
    public final void run() {
        switch (this.code) {
            case 0:
                throw null;
            default:
                throw null;
        }
    }

}
