package lib.app.core.common;

import common.Logger;

/** The app's tracking rules: which events count as the app's key events. */
public class TrackHelper {
    public static final Logger logger = new Logger("TrackHelper");

    /** Decides whether an event passes. */
    public interface EventFilter {
        boolean accept(String eventName);
    }

    /**
     * The app's key events: clicks, scans, cleans and purchases ("click_", "scan_", "clean_",
     * "purchase", "first_open"); screen-shown and ad events are left out.
     */
    public enum DefaultEventFilter implements EventFilter {
        INSTANCE;

        @Override
        public boolean accept(String eventName) {
            if (eventName == null || eventName.isEmpty()) {
                return false;
            }
            return eventName.startsWith("click_") || eventName.startsWith("scan_") || eventName.startsWith("clean_")
                    || eventName.contains("purchase") || eventName.equals("first_open");
        }
    }
}
