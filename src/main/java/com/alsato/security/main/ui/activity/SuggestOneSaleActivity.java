/*
 * Presents a one-off sale as a full-screen upgrade page built on LicenseUpgradeActivity with
 * LicenseUpgradePresenter. The base class drives the flow through the overridden hooks. This class
 * supplies the layout, the ONE_OFF_SALE product group and the "SuggestOneSale" purchase scene,
 * binds views in initViews, and renders the price when showProducts receives offers. Opening the
 * screen clears shud_show_suggest_one_off_sale in the "main" preferences, and
 * SuggestRemoveAdsActivity.finish reads that flag before launching this screen. Open and close
 * transitions are suppressed, and either upgrade callback finishes the activity.
 */
package com.alsato.security.main.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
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

import app.anim.ActivityClickListener;
import app.anim.TertiaryDialogClickListener;
import app.anim.ViewClickListener;

import app.license.ui.LicenseUpgradeActivity;

import format.PriceFormatter;

import mvp.RequiresPresenter;

import device.AppUtils;

@RequiresPresenter(LicenseUpgradePresenter.class)
public class SuggestOneSaleActivity extends LicenseUpgradeActivity {

    public static final Logger2 LOG = new Logger2("SuggestOneSaleActivity");
    public TextView priceView;
    public TextView discountView;
    public TextView claimView;
    /**
     * First offer from the latest non-empty showProducts call; null until offers arrive.
     */
    public LicenseOffer offer = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, SuggestOneSaleActivity.class);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK. From an Activity, the caller's pending transition is
        // zeroed instead.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            // Avoid the animation of starting Activity
            ((Activity) context).overridePendingTransition(0, 0);
        }
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Avoid the animation of starting Activity
        overridePendingTransition(0, 0);

        super.onCreate(savedInstanceState);

        // Once this write lands, SuggestRemoveAdsActivity.finish no longer launches this screen
        // unless the flag is set back to true. A null preferences object skips the write.
        SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        if (editor != null) {
            editor.putBoolean("shud_show_suggest_one_off_sale", false);
            editor.apply();
        }
    }

    @Override
    @LayoutRes
    public final int getLayoutId() {
        return R.layout.activity_suggest_one_sale;
    }

    @Override
    public final LicenseUpgradePresenter.ProductGroup getUpgradeScope() {
        return LicenseUpgradePresenter.ProductGroup.ONE_OFF_SALE;
    }

    @Override
    public final String getPurchaseScene() {
        return "SuggestOneSale";
    }

    @Override
    public final void finish() {
        super.finish();

        // Avoid the animation of closing Activity
        overridePendingTransition(0, 0);
    }

    @Override
    public final void setupTitleBar() {
        // Donot show title bar
    }

    @Override
    public final void initViews() {
        // showProducts later writes the three TextViews bound here, so initViews must run before
        // the presenter delivers offers.
        discountView = findViewById(R.id.tv_discount);

        FlashButton tryButton = findViewById(R.id.btn_try);
        ImageView imageViewClose = findViewById(R.id.iv_close);
        imageViewClose.setOnClickListener(new ActivityClickListener(this, 11));

        tryButton.setFlashEnabled(true);
        tryButton.setOnClickListener(new ViewClickListener(this, 8));

        claimView = findViewById(R.id.tv_claim);
        priceView = findViewById(R.id.tv_price);
    }

    @Override
    public final void onJumpedToGooglePlayToResume() {
        LOG.debug("==> onJumpedToGooglePlayToResume");
    }

    @Override
    public final long getInstallDays() {
        // Returns AppUtils.getInstallTime unchanged; no conversion happens here.
        return AppUtils.getInstallTime(this);
    }

    @Override
    public final long getLaunchTimes() {
        // Reads launch_times from the "main" store as an int and widens it to long. The result is
        // 0 when the key is absent or the preferences are null.
        SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);
        return preferences == null ? 0 : preferences.getInt("launch_times", 0);
    }

    @Override
    public final void showUpgradedState() {
        // Both upgrade callbacks only log and close the screen, so an upgrade dismisses the offer.
        LOG.debug("==> showAsProLicenseUpgradedMode");
        finish();
    }

    /**
     * The body is empty and super is not called, so the system back button leaves this screen
     * open.
     */
    @Override
    public final void onBackPressed() {

    }

    public static class ExitOfferDialogFragment extends ThinkDialogFragment<SuggestOneSaleActivity> {
        public static final int DEFAULT_CODE = 0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            // The positive button has a null listener, so it only dismisses the dialog. The
            // negative button's action goes to TertiaryDialogClickListener.
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.dialog_title_exit_one_time_offer);
            builder.setMessage(R.string.dialog_msg_exit_one_time_offer);
            builder.setPositiveButton(R.string.th_continue, null);
            builder.setNegativeButton(R.string.give_up, new TertiaryDialogClickListener(this, 2));
            return builder.create();
        }

        @Override
        public final void onStart() {
            super.onStart();

            // getButton returns a button only after the dialog is shown, which super.onStart does.
            // The cast relies on builder.create returning an AlertDialog. When the fragment has no
            // context, the button colour is left unchanged.
            Context context = getContext();
            if (context != null) {
                AlertDialog dialog = (AlertDialog) getDialog();
                Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                button.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
            }
        }
    }

    @Override
    public final void onProLicenseUpgraded() {
        LOG.debug("==> showLicenseUpgraded");
        finish();
    }

    @Override
    public final void showProducts(List<LicenseOffer> offers, OfferListener offerListener) {
        // A null or empty list leaves the views as they were.
        if (offers == null || offers.isEmpty()) {
            return;
        }
        // Only the first offer is used; any others are ignored.
        offer = offers.get(0);
        if (offer != null) {
            LicenseOffer.PriceInfo priceInfo = offer.getPriceInfo();
            // Currency.getInstance throws IllegalArgumentException for an unknown code. The price
            // text joins the Currency's toString, which is its ISO code, with two decimals, so
            // code USD and price 9.5 give "USD9.50".
            Currency currency = Currency.getInstance(priceInfo.currencyCode);
            OfferPeriod billingCycle = offer.period;
            NumberFormat df = new DecimalFormat("0.00");
            claimView.setText(getString(R.string.text_claim_subscription_with_price, PriceFormatter.formatClaimPrice(this, billingCycle, currency + df.format(priceInfo.price))));
            String value = PriceFormatter.formatPeriodPrice(this, billingCycle, currency + df.format(priceInfo.price));
            priceView.setText(value);
            // A discount above 0.009 shows as a negative whole percent, truncated, so 0.456
            // becomes "-45%". Zero or smaller values show the fixed "-20%".
            if (offer.discount > 0.009) {
                discountView.setText(String.format("%s%%", -(int) (offer.discount * 100)));
            } else {
                discountView.setText(String.format("%s%%", -20));
            }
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
