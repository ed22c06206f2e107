/*
 * Shows a remove-ads upgrade page built on LicenseUpgradeActivity, offering the PROMOTION product
 * group under the "SuggestRemoveAds" purchase scene. Opening it clears
 * should_show_suggest_remove_ads in the "main" preferences. When the presenter calls showProducts,
 * the first offer's price fills the claim line. For a subscription with trial days, it also fills
 * a two-line styled label on the try button. On finish, a non-premium user is sent on to
 * SuggestOneSaleActivity unless that screen's flag has already been cleared.
 */
package com.alsato.security.main.ui.activity;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.facebook.login.ScreenClickDispatcher;
import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.view.FlashButton;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

import license.LicenseOffer;
import billing.OfferListener;
import billing.OfferPeriod;

import logging.Logger2;

import app.anim.MultiActionClickListener;

import app.license.ui.LicenseUpgradeActivity;

import format.PriceFormatter;

import mvp.RequiresPresenter;

import premium.PremiumUtils;

import device.AppUtils;

@RequiresPresenter(LicenseUpgradePresenter.class)
public class SuggestRemoveAdsActivity extends LicenseUpgradeActivity {
    public static final Logger2 LOG = new Logger2("SuggestRemoveAdsActivity");

    public FlashButton tryButton;
    public TextView claimView;
    /**
     * Offer last passed to showProducts; null until then.
     */
    public LicenseOffer offer = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null preferences object skips this write; otherwise the flag reads false from now on
        // unless set again.
        SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        if (editor != null) {
            editor.putBoolean("should_show_suggest_remove_ads", false);
            editor.apply();
        }
    }

    @Override
    @LayoutRes
    public final int getLayoutId() {
        return R.layout.activity_suggest_remove_ads;
    }

    @Override
    public final LicenseUpgradePresenter.ProductGroup getUpgradeScope() {
        return LicenseUpgradePresenter.ProductGroup.PROMOTION;
    }

    @Override
    public final String getPurchaseScene() {
        return "SuggestRemoveAds";
    }

    @Override
    public final void finish() {
        super.finish();

        // Avoid the animation of closing Activity
        overridePendingTransition(0, 0);

        // Avoid the animation of closing Activity
        overridePendingTransition(0, 0);

        // A missing store or a missing flag counts as true, so a non-premium user closing this
        // screen is sent on while SuggestOneSaleActivity has not yet cleared its flag. This
        // activity is still an Activity context after super.finish, so start takes the branch that
        // zeroes the transition.
        if (!PremiumUtils.isPremium(this)) {
            SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);
            boolean shouldSShowSuggestOneTimeOffer = preferences == null || preferences.getBoolean("shud_show_suggest_one_off_sale", true);
            if (shouldSShowSuggestOneTimeOffer) {
                SuggestOneSaleActivity.start(this);
            }
        }
    }

    @Override
    public final void setupTitleBar() {
        // Do not show title bar
    }

    @Override
    public final void initViews() {
        TextView descTextView = findViewById(R.id.tv_desc);
        String desc;
        desc = getString(R.string.desc_start_free_trial);
        // Html.fromHtml parses markup in the string resource, so tags in desc_start_free_trial
        // render as styling rather than literal text.
        descTextView.setText(Html.fromHtml(desc));

        tryButton = findViewById(R.id.btn_try);
        ImageView imageViewClose = findViewById(R.id.iv_close);
        imageViewClose.setOnClickListener(new MultiActionClickListener(this, 12));

        tryButton.setFlashEnabled(true);
        tryButton.setOnClickListener(new ScreenClickDispatcher(this, 17));

        claimView = findViewById(R.id.tv_claim);
    }

    @Override
    public final void onJumpedToGooglePlayToResume() {
        LOG.debug("==> onJumpedToGooglePlayToResume");
    }

    @Override
    public final long getInstallDays() {
        // Returns AppUtils.getInstallTime unchanged, with no conversion to days.
        return AppUtils.getInstallTime(this);
    }

    @Override
    public final long getLaunchTimes() {
        SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);
        // The int counter is widened to long; 0 when the key or the preferences are missing.
        return preferences == null ? 0 : preferences.getInt("launch_times", 0);
    }

    @Override
    public final void showUpgradedState() {
        // Both upgrade callbacks go through finish, so the one-off sale check in finish runs here
        // too.
        LOG.debug("==> showAsProLicenseUpgradedMode");
        finish();
    }

    @Override
    public final void onProLicenseUpgraded() {
        LOG.debug("==> showLicenseUpgraded");
        finish();
    }

    @Override
    public final void showProducts(List<LicenseOffer> offers, OfferListener offerListener) {
        if (offers == null || offers.isEmpty()) {
            return;
        }
        offer = offers.get(0);
        // A non-subscription offer or a null first element falls to the try_for_free label. A
        // subscription with no trial days keeps the button's current text.
        if (offer != null && offer.isSubscription) {
            LicenseOffer.PriceInfo priceInfo = offer.getPriceInfo();
            // Currency.getInstance throws IllegalArgumentException for an unknown code. The claim
            // line joins the currency code with the price in two decimals.
            Currency currency = Currency.getInstance(priceInfo.currencyCode);
            OfferPeriod billingCycle = offer.period;
            NumberFormat df = new DecimalFormat("0.00");
            claimView.setText(getString(R.string.text_claim_subscription_with_price, PriceFormatter.formatClaimPrice(this, billingCycle, currency + df.format(priceInfo.price))));
            if (offer.trialDays > 0) {
                String tryContent = getString(R.string.days_trial, offer.trialDays);
                // The button price uses getSymbol() upper-cased, while the claim line above uses
                // the currency code, so the two can show different prefixes for the same offer.
                String afterPaidContent = getString(R.string.after_trial, PriceFormatter.formatPeriodPrice(this, billingCycle, currency.getSymbol().toUpperCase() + df.format(priceInfo.price)));
                String content = afterPaidContent + "\n" + tryContent;
                tryButton.setText(content);

                // Span offsets index the joined text. From 0 to afterPaidContent.length(), the
                // price line is bold at 16sp. From that offset to content.length(), the newline
                // and trial line are 11sp in the disable_mask colour. For example, a 20-character
                // price line and a 12-character trial line give spans 0–20 and 20–33.
                SpannableStringBuilder spannableString = new SpannableStringBuilder(tryButton.getText().toString());
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.disable_mask));
                spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, afterPaidContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(11, true), afterPaidContent.length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(colorSpan, afterPaidContent.length(), content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, afterPaidContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tryButton.setText(spannableString);
            }
        } else {
            tryButton.setText(R.string.try_for_free);
        }
    }

    @Override
    public final void showLoadingPrice() {
        LOG.debug("==> showLoadingIabPrice");
    }

    @Override
    public final void hideLoadingPrice() {

    }
}
