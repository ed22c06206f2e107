package lifecycle;

import java.util.ArrayList;

import common.Logger;

/** Tracks whether the app is in the foreground and tells listeners when it goes to the background. */
public class AppStateTracker {
    public static final Logger logger = new Logger("AppStateTracker");

    public interface Listener {
        void onBackground();
    }

    public volatile boolean inForeground;
    public final ArrayList<Listener> listeners = new ArrayList<>();
}
