// Stand-in for the Firebase Performance transport manager's event sink (syncs a pending event), under the name the app's merged dispatcher classes use; only the
// members they call.
package sync;

import logging.Logger2;

/** Takes a pending change (key and value) and hands it on; the base only keeps the last one. */
public class ChangeNotifier {
    public static final Logger2 logger = Logger2.create("ChangeNotifier");
    public Object lastKey;
    public Object lastValue;

    public void notifyChange(Object key, Object value) {
        lastKey = key;
        lastValue = value;
    }
}
