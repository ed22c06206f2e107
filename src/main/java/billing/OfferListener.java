package billing;

import java.util.List;

import model.PurchaseRecord;

/**
 * Summary of the configured product list handed to the upgrade screens with the offers: the
 * items, which one is recommended (pre-selected; {@link #index} and {@link #selectedIndex} are the
 * same position) and whether a per-period unit price is shown (unit as in {@link OfferPeriod}).
 */
public class OfferListener {
    public final List<PurchaseRecord> items;
    public final int index;
    public final int selectedIndex;
    public final boolean showUnitPrice;
    public final int unitPricePeriod;

    public OfferListener(List<PurchaseRecord> items, int recommendedIndex, boolean showUnitPrice, int unitPricePeriod) {
        this.items = items;
        this.index = recommendedIndex;
        this.selectedIndex = recommendedIndex;
        this.showUnitPrice = showUnitPrice;
        this.unitPricePeriod = unitPricePeriod;
    }
}
