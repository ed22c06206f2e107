package ads.appopen;

/** Passes an ad's action (a tap on its call to action) on to a callback. */
public final class ActionForwarder {
    public final Callback callback;

    /** Hears the forwarded action. */
    public interface Callback {
        void onTriggered();
    }

    public ActionForwarder(Callback callback) {
        this.callback = callback;
    }
}
