/*
 * Holiday discount screen built on LicenseUpgradeActivity, using the CHRISTMAS product group and
 * the "ChristmasSale" scene. initViews binds the fields that showProducts later fills, so it must
 * run first. showProducts shows the chosen offer's monthly price, a struck-out original price
 * derived from a remotely configured discount, and the subscription and trial text. Back asks for
 * confirmation through a dialog. An upgrade, or a user already upgraded, closes the screen.
 * onCreate sets the status bar color and records the day unless the screen was opened from a
 * notification.
 */
package com.alsato.security.main.ui.activity;

import app.ui2.DispatchingClickListener;
import device.AppUtils;
import license.LicenseOffer;
import billing.OfferListener;
import billing.OfferPeriod;
import app.anim.DispatchClickListener;
import configkey.ConfigKey;
import config.ConfigManager;
import appconfig.ConfigProvider;
import app.dialog3.ActionClickListener;
import enumutils.EnumOrdinals;
import format.PriceFormatter;
import app.license.ui.LicenseUpgradeActivity;
import logging.Logger2;
import mvp.RequiresPresenter;
import util.DataFormatter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import java.util.Calendar;
import java.util.Currency;
import java.util.List;

@RequiresPresenter(LicenseUpgradePresenter.class)
public class ChristmasSaleActivity extends LicenseUpgradeActivity {

    public static final Logger2 LOG4 = new Logger2("ChristmasSaleActivity");

    /**
     * Null until showProducts receives a non-empty list.
     */
    public LicenseOffer selectedProduct = null;

    public TextView priceTextView;
    public TextView unitTextView;
    public TextView discountTextView;
    public TextView originalPriceTextView;
    public TextView claimTextView3;
    public FlashButton tryButton;

    @Override
    public final LicenseUpgradePresenter.ProductGroup getUpgradeScope() {
        return LicenseUpgradePresenter.ProductGroup.CHRISTMAS;
    }

    @Override
    public final String getPurchaseScene() {
        return "ChristmasSale";
    }

    @Override
    public final long getLaunchTimes() {
        SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        return preferences != null ? preferences.getInt("launch_times", 0) : 0;
    }

    @Override
    public final long getInstallDays() {
        return AppUtils.getInstallTime(this);
    }

    @LayoutRes
    @Override
    public final int getLayoutId() {
        return R.layout.activity_christmas_sale;
    }

    @Override
    public final void setupTitleBar() {

    }

    @Override
    public final void initViews() {
        priceTextView = findViewById(R.id.tv_price);
        unitTextView = findViewById(R.id.tv_unit);
        discountTextView = findViewById(R.id.tv_discount);
        originalPriceTextView = findViewById(R.id.tv_original_price);
        originalPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        claimTextView3 = findViewById(R.id.tv_claim);

        FrameLayout hotFlagFrameLayout = findViewById(R.id.fl_hot_flag);
        // RTL layouts get a mirrored background for the hot flag.
        if (DataFormatter.isRtl(this)) {
            hotFlagFrameLayout.setBackgroundResource(R.drawable.img_bg_hot_rtl);
        } else {
            hotFlagFrameLayout.setBackgroundResource(R.drawable.img_bg_hot);
        }

        ImageView closeImageView = findViewById(R.id.iv_close);
        closeImageView.setOnClickListener(new DispatchClickListener(this, 7));

        tryButton = findViewById(R.id.btn_try);
        tryButton.setFlashEnabled(true);
        tryButton.setOnClickListener(new DispatchingClickListener(this, 9));
    }

    @Override
    public final void showProducts(List<LicenseOffer> products, OfferListener offerListener) {
        // With no offers the views keep their layout defaults and selectedProduct is unchanged.
        if (products == null || products.isEmpty()) {
            return;
        }

        // The index comes from the OfferListener and must be within the list.
        selectedProduct = products.get(offerListener.selectedIndex);
        LicenseOffer.PriceInfo priceInfo = selectedProduct.getPriceInfo();
        // Currency.getInstance requires a valid ISO 4217 code and throws IllegalArgumentException
        // for an unknown one.
        Currency currency = Currency.getInstance(priceInfo.currencyCode);
        // "0.00" always shows two decimals, e.g. 4.5 becomes "4.50".
        NumberFormat numberFormatter = new DecimalFormat("0.00");

        // Display origin price
        originalPriceTextView.getPaint().setFlags(originalPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        OfferPeriod offerPeriod = selectedProduct.period;
        // The "each month" unit label is shown only for offers with a period.
        if (offerPeriod != null) {
            unitTextView.setText(getString(R.string.text_each_month));
        } else {
            unitTextView.setVisibility(View.GONE);
        }

        // Display price
        if (offerPeriod == null || offerPeriod.unit == 5) {
            String priceText = currency.getSymbol() + numberFormatter.format(priceInfo.price);
            priceTextView.setText(priceText);
        } else {
            // For example, a one-year offer at 23.99 becomes 23.99 / 1 / 12 = 1.999..., shown as
            // the symbol plus "2.00".
            double monthlyPrice = calculateMonthlyPrice(offerPeriod, priceInfo.price);
            String monthlyPriceText = currency.getSymbol() + numberFormatter.format(monthlyPrice);
            priceTextView.setText(monthlyPriceText);
        }

        // Display discount
        ConfigKey iabDiscountConfigKey = ConfigProvider.getConfigKey(this, "PlayIabProPriceDiscount");
        // The value must be an integer followed by "%". The default "0%" gives 0, and "30%" gives
        // 30 from the text before the first "%".
        String iabDiscountString = ConfigManager.getInstance().getString(iabDiscountConfigKey, "0%");
        int pos = iabDiscountString.indexOf("%");
        int discountPercent = Integer.parseInt(iabDiscountString.substring(0, pos));

        // Uses double division, so 30 becomes 0.3.
        double discount = discountPercent / 100.0;
        if (discount <= 0) {
            originalPriceTextView.setVisibility(View.GONE);
        } else {
            // This skips the division when the discount is near 100%, because 1 - discount would
            // be close to 0. The original price label then keeps its previous text, while the
            // discount label is still set.
            if (1 - discount > 0.001) {
                // Works back from the sale price. With 23.99 per year and 30% off, 23.99 / 0.7 =
                // 34.27..., and the monthly figure 34.27 / 12 = 2.856... is shown as "2.86".
                double originPrice = priceInfo.price / (1 - discount);
                double monthlyOriginPrice = calculateMonthlyPrice(offerPeriod, originPrice);
                String monthlyOriginPriceText = currency.getSymbol() + numberFormatter.format(monthlyOriginPrice);
                originalPriceTextView.setText(monthlyOriginPriceText);
            }
            discountTextView.setText(getString(R.string.text_discount_off, discountPercent));
        }

        if (selectedProduct != null && selectedProduct.isSubscription) {
            // Subscription
            String playIabProPrice = PriceFormatter.formatSubscriptionPrice(this, offerPeriod, currency + numberFormatter.format(priceInfo.price));
            String text = getString(R.string.text_claim_subscription_with_price, playIabProPrice);
            claimTextView3.setText(text);

            int selectedProductTrialDays = selectedProduct.trialDays;
            // The two-line trial text is built only when the offer has trial days; otherwise the
            // button keeps its current text.
            if (selectedProductTrialDays > 0) {
                String trialDaysInDigitsString = getString(R.string.days_trial, selectedProductTrialDays);
                String trailInDetailsString = getString(R.string.btn_price_trail, PriceFormatter.formatTrialPrice(this, offerPeriod, currency + numberFormatter.format(priceInfo.price)));
                String content = trialDaysInDigitsString + "\n" + trailInDetailsString;
                tryButton.setText(content);

                // The span ranges are measured against the joined string. The first line is bold
                // at 18dp, and the newline and the detail line are 10dp, because the second
                // argument of AbsoluteSizeSpan selects dip units.
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(tryButton.getText().toString());
                spanBuilder.setSpan(new AbsoluteSizeSpan(18, true), 0, trialDaysInDigitsString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanBuilder.setSpan(new AbsoluteSizeSpan(10, true), trialDaysInDigitsString.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, trialDaysInDigitsString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tryButton.setText(spanBuilder);
            }
        } else {
            // One-time purchases use the plain try-now label.
            tryButton.setText(R.string.try_now);
        }
    }

    @Override
    public final void showLoadingPrice() {
        LOG4.debug("==> showLoadingIabPrice");
    }

    @Override
    public final void hideLoadingPrice() {

    }

    @Override
    public final void onProLicenseUpgraded() {
        LOG4.debug("==> showLicenseUpgraded");
        finish();
    }

    @Override
    public final void showUpgradedState() {
        LOG4.debug("==> showAsProLicenseUpgradedMode");
        finish();
    }

    @Override
    public final void onBackPressed() {
        // Back shows a confirmation dialog instead of closing the screen; leaving is then up to
        // the dialog's buttons.
        ConfirmExitDiscountDialogFragment fragment = new ConfirmExitDiscountDialogFragment();
        fragment.showSafely(this, "ConfirmExitDiscountDialogFragment");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The color is an opaque ARGB value.
        DataFormatter.setStatusBarColor(getWindow(), 0xFFE54C34);

        Intent intent = getIntent();
        if (intent != null) {
            // Opening the screen from a notification skips the record below.
            boolean jumpFromNotification = intent.getBooleanExtra("intent_key_jump_from_notification", false);
            if (!jumpFromNotification) {
                Calendar now = Calendar.getInstance();
                // The value stored under "show_christmas_sale_year" is the day of the year, from 1
                // to 366, on the device calendar.
                int today = now.get(Calendar.DAY_OF_YEAR);
                SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = preferences == null ? null : preferences.edit();
                if (edit != null) {
                    edit.putInt("show_christmas_sale_year", today);
                    edit.apply();
                }
            }
        }
    }

    /**
     * Converts a price for count units of the period into a per-month figure, taking a month as 30
     * days or 4 weeks. For example, 2.99 for 7 days gives 2.99 / 7 * 30 = 12.81..., and 9.99 for 3
     * months gives 3.33. Because the arithmetic is done in doubles, a count of 0 yields Infinity
     * or NaN rather than an exception.
     */
    public static double calculateMonthlyPrice(OfferPeriod offerPeriod, double totalPrice) {
        if (offerPeriod == null) {
            return totalPrice;
        }

        if (offerPeriod.unit == 5) {
            return totalPrice;
        }

        // Ordinals outside 0 to 3 fall to the default case and return the total unchanged.
        switch (EnumOrdinals.ordinal(offerPeriod.unit)) {
            case 0: {
                // Day
                return totalPrice / offerPeriod.count * 30;
            }
            case 1: {
                // Week
                return totalPrice / offerPeriod.count * 4;
            }
            case 2: {
                // Month
                return totalPrice / offerPeriod.count;
            }
            case 3: {
                // Year
                return totalPrice / offerPeriod.count / 12;
            }
            default: {
                return totalPrice;
            }
        }
    }

    @Override
    public final void onJumpedToGooglePlayToResume() {
        LOG4.debug("==> onJumpedToGooglePlayToResume");
    }

    public static class ConfirmExitDiscountDialogFragment extends ThinkDialogFragment<ChristmasSaleActivity> {

        @NonNull
        @Override
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.dialog_title_exit_christmas_discount);
            builder.setMessage(R.string.dialog_msg_exit_christmas_discount);
            builder.setPositiveButton(R.string.th_continue, null);
            builder.setNegativeButton(R.string.give_up, new ActionClickListener(this, 2));
            return builder.create();
        }

        @Override
        public final void onStart() {
            super.onStart();

            Context context = getContext();
            // The context is null when the fragment is detached, so the recoloring is skipped.
            if (context != null) {
                // AlertDialog buttons exist only once the dialog is shown, which super.onStart
                // does, so the recoloring happens here rather than in onCreateDialog.
                AlertDialog dialog = (AlertDialog) getDialog();
                Button negativeButton = dialog.getButton(Dialog.BUTTON_NEGATIVE);
                negativeButton.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
            }
        }
    }
}
