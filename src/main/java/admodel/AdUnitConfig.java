package admodel;

/** The app-open ad units to load: a JSON array of unit ids, tried in order. */
public class AdUnitConfig {
    public final String adUnitIds;

    public AdUnitConfig(String adUnitIds) {
        this.adUnitIds = adUnitIds;
    }
}
