package base.app.core.ads.holder;

import base.ads.interstitial.AdInstance;

/** A loaded ad held for later showing, identified by the key it was loaded under. */
public class AdHolder implements AdInstance {
    public final String key;
    public final long loadedTime;

    public AdHolder(String key) {
        this.key = key;
        this.loadedTime = System.currentTimeMillis();
    }
}
