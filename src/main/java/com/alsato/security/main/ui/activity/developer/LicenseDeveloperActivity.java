/*
 * Shows a diagnostic list for the app's license: its status, whether it is pro and, for a
 * subscription, its start and end times, followed by an item to clear the cached license. onCreate
 * does all the work: it gets the LicenseManager, inflates the layout, sets the title bar and fills
 * tlv_diagnostic with a fresh adapter. Clicks on the clear item go to a dispatcher built with this
 * activity.
 */
package com.alsato.security.main.ui.activity.developer;

import android.os.Bundle;

import base.BaseMvpActivity;

import com.applovin.exoplayer2.e.b.ScreenCallbackDispatcher;
import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import recyclebin.BackClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import licenses.License;
import licenses.SubscriptionLicense;

import app.iap.LicenseManager;

import listitem.SimpleThinkItem;
import listitem.ThinkItem;
import thinkitem.ThinkItemAdapter;
import listitem.ValueThinkItem;

public class LicenseDeveloperActivity extends BaseMvpActivity {
    /** Read by the item click dispatcher before it handles a click (the value is not used there). */
    public static final int initialValue = 0;

    public final ScreenCallbackDispatcher itemClickListener = new ScreenCallbackDispatcher(this, 7);
    /**
     * Set in onCreate before any use; null until then.
     */
    public LicenseManager licenseManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        licenseManager = LicenseManager.getInstance(this);
        setContentView(R.layout.activity_ads_debug);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle("Ads");
        configure.setBackClickListener(new BackClickListener(this));
        configure.apply();

        License license = licenseManager.getLicense();
        List<ThinkItem> thinkItemList = new ArrayList<>();

        // With no license only the clear item is listed.
        if (license != null) {
            // Only status 1 shows "OK"; any other value shows "Pending".
            thinkItemList.add(new SimpleThinkItem(this, "License Status", license.status == 1 ? "OK" : "Pending"));
            thinkItemList.add(new SimpleThinkItem(this, "is Pro License", license.isPro() ? "YES" : "NO"));
            if (license instanceof SubscriptionLicense) {
                SubscriptionLicense subLicense = (SubscriptionLicense) license;
                long now = System.currentTimeMillis();
                // The pattern is formatted in the device's default locale, so the output follows
                // that locale.
                SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy年-MM月dd日-HH时mm分ss秒", Locale.getDefault());

                Date date = new Date(now);
                System.out.println(dtFormat.format(date));

                // DateFormat.format accepts the boxed Long as epoch milliseconds; the start and
                // end times are joined by a dash on its own line.
                thinkItemList.add(new SimpleThinkItem(this, "Sub start & end time", dtFormat.format(Long.valueOf(subLicense.startTime)) + "\n" + "-" + "\n" + dtFormat.format(Long.valueOf(subLicense.endTime))));
            }
        }

        // Added last and present whether or not a license was found.
        ValueThinkItem resetAdRevenue = new ValueThinkItem(this, 1, "Clear cached license");
        resetAdRevenue.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(resetAdRevenue);

        ThinkItemAdapter adapter = new ThinkItemAdapter(thinkItemList);
        ThinkList adsInfo = findViewById(R.id.tlv_diagnostic);
        adsInfo.setAdapter(adapter);
    }


}
