package lockwindow;

/**
 * The lock screen currently shown over an app, as the lock monitor sees it.
 */
public interface LockingWindow {

    boolean isShowing();

    void dismiss();
}
