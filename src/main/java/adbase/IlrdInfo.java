package adbase;

/**
 * Impression-level revenue of one shown ad: ad type and scene, the network that filled it, the
 * revenue (in {@link #currency} units), the ad unit and the placement.
 */
public class IlrdInfo {
    public String adType;
    public String scene;
    public String network;
    public double revenue;
    public String currency;
    public String unit;
    public String placement;
    public String precision;

    @Override
    public String toString() {
        return "IlrdInfo{adType=" + adType + ", scene=" + scene + ", network=" + network + ", revenue=" + revenue
                + ", currency=" + currency + ", unit=" + unit + ", placement=" + placement + ", precision=" + precision + "}";
    }
}
