package base.ads.interstitial;

import java.util.HashSet;
import java.util.Set;

/** An interstitial ad unit: its id and the scenes where it must not show. */
public class AdUnit {
    public final String adUnitId;
    public final Set<String> disabledScenes = new HashSet<>();

    public AdUnit(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isSceneDisabled(String scene) {
        return scene != null && disabledScenes.contains(scene);
    }
}
