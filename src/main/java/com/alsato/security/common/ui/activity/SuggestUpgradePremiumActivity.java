/*
 * Full-screen premium upgrade offer built on LicenseUpgradeActivity, with LicenseUpgradePresenter
 * attached through @WithPresenter. The base class supplies the layout from getLayoutId and wires
 * views in initViews. The presenter then calls back into the view methods, chiefly showProducts,
 * which fills the claim text and the try button from the first offer. Opening the screen clears
 * the remove-ads suggestion flag. Closing it sends non-premium users on to the one-off sale screen
 * unless that has been turned off in the "main" preferences.
 */
package com.alsato.security.common.ui.activity;

import app.utils.AppUtils;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import app.anim.DispatchClickListener;
import app.anim.ViewClickListener2;
import app.license.ui.LicenseUpgradeActivity;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.SuggestOneSaleActivity;
import com.welvelix.common.ui.view.FlashButton;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import mvp.WithPresenter;

import format.PriceFormatter;

import premium.PremiumUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

import license.LicenseOffer;
import billing.OfferListener;
import billing.OfferPeriod;

import logging.Logger2;

@WithPresenter(LicenseUpgradePresenter.class)
public class SuggestUpgradePremiumActivity extends LicenseUpgradeActivity {

    public static final Logger2 LOG2 = new Logger2("SuggestUpgradePremiumActivity");

    public TextView claimTextView2;
    /**
     * Holds the first offer from the latest showProducts call; it stays null until products
     * arrive.
     */
    public LicenseOffer productInfo = null;
    public FlashButton tryButton;

    @Override
    @LayoutRes
    public final int getLayoutId() {
        return R.layout.activity_suggest_upgrade_premium;
    }

    /**
     * Left empty, so no title bar setup happens for this screen.
     */
    @Override
    public final void setupTitleBar() {
    }

    @Override
    public final void initViews() {
        TextView descTextView = this.findViewById(R.id.tv_desc);
        // Html.fromHtml renders the markup inside the string resource as styled text.
        descTextView.setText(Html.fromHtml(this.getString(R.string.desc_start_premium_features)));

        tryButton = this.findViewById(R.id.btn_try);

        ImageView closeImageView = this.findViewById(R.id.iv_close);
        closeImageView.setOnClickListener(new ViewClickListener2(this, 8));

        this.tryButton.setFlashEnabled(true);
        this.tryButton.setOnClickListener(new DispatchClickListener(this, 4));

        // The claim view is filled later by showProducts, which needs this field set first.
        this.claimTextView2 = this.findViewById(R.id.tv_claim);
    }

    @Override
    public final void finish() {
        super.finish();
        // Passing 0,0 after finish turns off the exit animation.
        this.overridePendingTransition(0, 0);
        if (!PremiumUtils.isPremium(this)) {
            SharedPreferences sharedPreferences = this.getSharedPreferences("main", MODE_PRIVATE);
            // A missing preferences object or an absent key both count as true, so the sale screen
            // opens by default.
            if (sharedPreferences == null || sharedPreferences.getBoolean("shud_show_suggest_one_off_sale", true)) {
                SuggestOneSaleActivity.start(this);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the entering animation is also turned off.
        this.overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = this.getSharedPreferences("main", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            // Once this screen has been opened, the remove-ads suggestion flag is stored as false.
            editor.putBoolean("should_show_suggest_remove_ads", false);
            editor.apply();
        }
    }

    //------------------------------------
    //---------------- Logic --------------------
    //------------------------------------

    @Override
    public final LicenseUpgradePresenter.ProductGroup getUpgradeScope() {
        return LicenseUpgradePresenter.ProductGroup.PROMOTION;
    }

    @Override
    public final String getPurchaseScene() {
        return "SuggestUpgradePremium";
    }

    @Override
    public final long getLaunchTimes() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("main", MODE_PRIVATE);
        // The stored int is widened to long; with no preferences or no key, the result is 0.
        return sharedPreferences != null ? (long) sharedPreferences.getInt("launch_times", 0) : 0L;
    }

    @Override
    public final long getInstallDays() {
        // Passes on the value from AppUtils.getInstallTime unchanged.
        return AppUtils.getInstallTime(this);
    }

    //-----------------------------------
    //---------------- View --------------------
    //-----------------------------------

    @Override
    public final void showLoadingPrice() {
        LOG2.debug("==> showLoadingIabPrice");
    }

    @Override
    public final void hideLoadingPrice() {
    }

    @Override
    public final void showProducts(List<LicenseOffer> productInfoList, OfferListener productListener) {
        // Only the first offer is used; a null or empty list, or a null first entry, leaves the
        // views untouched.
        if (productInfoList != null && !productInfoList.isEmpty()) {
            this.productInfo = productInfoList.get(0);
            if (this.productInfo == null) {
                return;
            }

            // Non-subscription offers leave the claim text and the button as they came from the
            // layout.
            if (this.productInfo.isSubscription) {
                LicenseOffer.PriceInfo priceInfo = this.productInfo.getPriceInfo();
                Currency currency = Currency.getInstance(priceInfo.currencyCode);
                OfferPeriod subscriptionPeriod = this.productInfo.period;

                NumberFormat formatter = new DecimalFormat("0.00");
                // Currency's toString gives the ISO code, so code "USD" with price 4.5 yields
                // "USD4.50".
                String formatString = currency + formatter.format(priceInfo.price);
                String formatString2 = PriceFormatter.formatPricePerPeriod(this, subscriptionPeriod, formatString);
                this.claimTextView2.setText(getString(R.string.text_claim_subscription_with_price, formatString2));

                int trailDays = this.productInfo.trialDays;
                // The button is relabeled only when there is a positive trial length.
                if (trailDays > 0) {
                    String text = getString(R.string.days_trial, trailDays);
                    String formatString1 = currency + formatter.format(priceInfo.price);
                    String formatString3 = PriceFormatter.formatPriceAfterTrial(this, subscriptionPeriod, formatString1);
                    // The button shows two lines: the trial-days text, then the price-after-trial
                    // text.
                    text += "\n";
                    text += getString(R.string.btn_price_trail, formatString3);

                    this.tryButton.setText(text);

                    // Spans are applied by character offsets: if the trial line is 10 characters,
                    // [0,10) becomes 18dip bold and [10,end), including the newline, becomes
                    // 10dip.
                    SpannableStringBuilder ssb = new SpannableStringBuilder(this.tryButton.getText()
                            .toString());
                    ssb.setSpan(new AbsoluteSizeSpan(18, true), 0, getString(R.string.days_trial, trailDays)
                            .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new AbsoluteSizeSpan(10, true), getString(R.string.days_trial, trailDays)
                            .length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, getString(R.string.days_trial, trailDays)
                            .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.tryButton.setText(ssb);
                }
            }
        }
    }

    @Override
    public final void onProLicenseUpgraded() {
        LOG2.debug("==> showLicenseUpgraded");
        // finish() runs the override above, whose premium check decides whether the sale screen
        // follows.
        this.finish();
    }

    @Override
    public final void onJumpedToGooglePlayToResume() {
        // Only logs; nothing changes on screen.
        LOG2.debug("==> onJumpedToGooglePlayToResume");
    }

    @Override
    public final void showUpgradedState() {
        LOG2.debug("==> showAsProLicenseUpgradedMode");
        // Same closing path as onProLicenseUpgraded, including the premium check in finish().
        this.finish();
    }
}
