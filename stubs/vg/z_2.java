// Stand-in for the media player library's progressive media period (obfuscated name), under the name the app's merged dispatcher classes use; only the
// members they call.
package vg;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A media period; O are the ICY request headers; l() is its delayed "maybe finish preparing" step. */
public class z_2 {
    public static final Map<String, String> O;

    static {
        Map<String, String> headers = new HashMap<>();
        headers.put("Icy-MetaData", "1");
        O = Collections.unmodifiableMap(headers);
    }

    public boolean prepared;
    public boolean released;

    /** Finishes preparing when it is not released yet. */
    public void l() {
        if (!released) {
            prepared = true;
        }
    }
}
