/*
 * Reports each ad revenue event to Adjust, building an AdjustAdRevenue from the event's amount,
 * currency, network, unit and placement. A null or empty currency falls back to "USD". AdManager
 * registers it as a RevenueReporter listener.
 */
package app.ads2;

import android.app.Application;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;

import adbase.IlrdInfo;
import adrevenue.RevenueReporter;

public class AdRevenueTracker implements RevenueReporter.RevenueListener {
    @Override
    public void onAdRevenue(Application context, IlrdInfo ilrdInfo) {
        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");
        String currency = ilrdInfo.currency;
        if (TextUtils.isEmpty(currency)) {
            currency = "USD";
        }
        adjustAdRevenue.setRevenue(ilrdInfo.revenue, currency);
        adjustAdRevenue.setAdRevenueNetwork(ilrdInfo.network);
        adjustAdRevenue.setAdRevenueUnit(ilrdInfo.unit);
        adjustAdRevenue.setAdRevenuePlacement(ilrdInfo.placement);

        Adjust.trackAdRevenue(adjustAdRevenue);
    }
}
