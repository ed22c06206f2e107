// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.video.vast.model.Tracking;
import java.util.HashSet;

/** The fired tracking events of a VAST ad. */
public class b {
    /** The tracking events already fired. */
    public final HashSet<Tracking> b = new HashSet<>();
}
