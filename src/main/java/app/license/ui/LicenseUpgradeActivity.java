/*
 * Abstract upgrade screen that lists purchasable license offers and answers a presenter that
 * drives the purchase flow. onCreate requires the free-trial tracker to exist. It then builds the
 * title bar and the offer list, asks the presenter to load products for getUpgradeScope and the
 * current pro state, and logs a view event. The presenter replies through the view interface:
 * showProducts fills the adapter and the claim line, showUpgradedState and onProLicenseUpgraded
 * switch to the upgraded look, and each show/dismiss pair manages a progress dialog found by
 * fragment tag. Subclasses supply the analytics inputs, and the nested dialog classes define what
 * confirming each dialog does.
 */
package app.license.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.internal.j0_2;
import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

import app.anim.DispatchClickListener;
import app.iap.FreeTrialTracker;
import app.iap.LicenseManager;
import app.ui2.DispatchingClickListener;
import device.AppUtils;
import clicklisteners.PausedResumeClickListener;
import util.DataFormatter;
import util.DimensionUtils;
import handlers.NoopClickListener;
import analytics.Analytics;
import license.LicenseOffer;
import billing.OfferListener;
import billing.OfferPeriod;
import logging.Logger2;
import mvpui.ThinkActivity;
import productlist.ItemSpacingDecoration;
import productlist.ProductAdapter;
import productlist.ProductListModel;
import upgrade.LicenseUpgradeView;
import upgrade.UpgradePresenter;
import format.PriceFormatter;
import purchasedialogs.AlreadyPurchasedDialogBase;
import purchasedialogs.BillingUnavailableDialogBase;
import purchasedialogs.FinishDialogBase;
import purchasedialogs.GpUnavailableDialogBase;

public abstract class LicenseUpgradeActivity extends ThinkActivity<UpgradePresenter> implements LicenseUpgradeView {
    public static final Logger2 LOG = new Logger2("LicenseUpgradeActivity");
    public View loadingPriceView;
    public ThinkRecyclerView recyclerView;
    public ProductAdapter adapter;

    public TextView claimTextView;
    public View upgradedView;
    /**
     * Offer picked by the last showProducts call. It is null when nothing is selected or the index
     * is out of range. onProLicenseUpgraded reads it to report the purchase type.
     */
    @Nullable
    public LicenseOffer currentProduct;

    @LayoutRes
    public int getLayoutId() {
        return R.layout.activity_license_upgrade;
    }

    /**
     * Product group passed to the presenter's load call in onCreate. The default is ALL, and
     * subclasses override this to narrow the offers.
     */
    public LicenseUpgradePresenter.ProductGroup getUpgradeScope() {
        return LicenseUpgradePresenter.ProductGroup.ALL;
    }

    /**
     * onCreate subtracts this from System.currentTimeMillis() and divides by one day in
     * milliseconds, so there it acts as a millisecond timestamp. onProLicenseUpgraded logs it
     * unchanged.
     */
    public abstract long getInstallDays();

    public abstract long getLaunchTimes();

    /**
     * A null scene is reported to analytics as "Common" in both events.
     */
    @Nullable
    public abstract String getPurchaseScene();

    /**
     * Read fresh from LicenseManager on each call, so the title bar, the load request and the
     * claim line each see the state at the moment they run.
     */
    public boolean isProPurchased() {
        LicenseManager manager= LicenseManager.getInstance(this);
        return manager.isProLicense();
    }

    /**
     * Must run after setContentView, since every lookup here reads the inflated layout. The
     * adapter gets adapterListener before it is attached to the list.
     */
    public void initViews() {
        ImageView iv = this.findViewById(R.id.iv_header);
        iv.setImageResource(R.drawable.img_vector_remove_ads);
        this.loadingPriceView = this.findViewById(R.id.v_loading_price);
        this.upgradedView = this.findViewById(R.id.v_upgraded);
        adapter = new ProductAdapter(this);
        adapter.itemListener = this.adapterListener;
        // Stable ids let the list keep item views matched across the notifyDataSetChanged calls in
        // showProducts and onProLicenseUpgraded.
        adapter.setHasStableIds(true);
        this.recyclerView = this.findViewById(R.id.rv_upgrade_options);
        recyclerView.setHasFixedSize(true);
        // NonScrollLayoutManager refuses vertical scrolling, so the offers are laid out as a fixed
        // block of rows.
        NonScrollLayoutManager layoutManager = new NonScrollLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);
        // 10 dp of spacing between rows, converted to pixels for the screen density.
        int margin = DimensionUtils.dpToPx(10.0F);
        this.recyclerView.addItemDecoration(new ItemSpacingDecoration(margin));
        this.recyclerView.setAdapter(adapter);
        this.claimTextView = this.findViewById(R.id.tv_claim);
        View btnView = this.findViewById(R.id.btn_upgraded);
        btnView.setOnClickListener(new DispatchClickListener(this, 29));
        View manageSubscriptionView = findViewById(R.id.tv_manage_subscription);
        manageSubscriptionView.setOnClickListener(new j0_2(this, 15));
    }

    /**
     * Built during construction with this activity as argument, so it is already set when
     * initViews hands it to the adapter.
     */
    public final com.applovin.exoplayer2.e.b.ScreenCallbackDispatcher adapterListener = new com.applovin.exoplayer2.e.b.ScreenCallbackDispatcher(this, 23);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataFormatter.setStatusBarColor(this.getWindow(), ContextCompat.getColor(this, R.color.iab_color_primary));
        // The layout must be inflated before setupTitleBar and initViews look up their views.
        this.setContentView(this.getLayoutId());
       Context context = this.getContext();
        LicenseManager manager= LicenseManager.getInstance(context);
        // Throws before any view setup when the tracker is missing, so the screen cannot open
        // without it.
        if (!FreeTrialTracker.hasTracker()) {
            IllegalStateException exception = new IllegalStateException("ThinkLicenseController is not init");
            throw exception;
        } else {
            this.setupTitleBar();
            this.initViews();
            // Loading starts only after the views exist, because the presenter answers through
            // showProducts and the other view methods, which write to them.
            this.getPresenter().loadIabProductItems(this.getUpgradeScope(), this.isProPurchased());
            Analytics analytics = Analytics.getInstance();
            HashMap analyticsMap = new HashMap();
            String sce = this.getPurchaseScene();
            analyticsMap.put("purchase_scene", sce == null ? "Common" : sce);
            // Example: if getInstallDays returns a time 3.5 days before now, the difference is
            // 302,400,000 ms, and integer division by 86,400,000 gives 3.
            long install = System.currentTimeMillis() - this.getInstallDays();
            // milliseconds in one day
            long durationDaysMillis = 86400000L;
            analyticsMap.put("install_days_count", install / durationDaysMillis);
            long count = this.getLaunchTimes();
            analyticsMap.put("launch_times", count);
            analytics.logEvent("IAP_View", analyticsMap);
        }
    }

    /**
     * Adds a restore-purchase button only for users without pro; pro users get an empty button
     * list. The bar gets no elevation, a white background (-1 is opaque white as ARGB), a
     * primary-colored title and a visible back button, and apply() is called after every setting
     * is made.
     */
    public void setupTitleBar() {
        boolean isPro = this.isProPurchased();
        // Capacity 1, since at most one button is added.
        ArrayList<TitleBar.ButtonItem> configList = new ArrayList<>(1);
        if (!isPro) {
            TitleBar.ButtonIcon titleStyle = new TitleBar.ButtonIcon(0);
            int restoreText = R.string.btn_restore_purchased;
            TitleBar.ButtonText titleText = new TitleBar.ButtonText(restoreText);
            com.smaato.sdk.core.network.interceptors.PurchaseActionListener configClick = new com.smaato.sdk.core.network.interceptors.PurchaseActionListener(this);
            TitleBar.ButtonItem configItem = new TitleBar.ButtonItem(titleStyle, titleText, configClick);
            configList.add(configItem);
        }

        TitleBar titleBar = (TitleBar) this.findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        titleBar.buttonItems = configList;
        titleBar.titleBarElevation = 0.0F;
        titleBar.titleBackgroundColor = -1;
        configure.setBackButtonVisible(true);
        titleBar.titleTextColor = ContextCompat.getColor(titleBar.getContext(), R.color.iab_color_primary);
        configure.setBackClickListener(new DispatchingClickListener(this, 19));
        configure.apply();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.getPresenter().onStop();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public void showProducts(List<LicenseOffer> products, OfferListener selectOffer) {
        this.loadingPriceView.setVisibility(View.GONE);
        ProductAdapter productAdapter = this.adapter;
        productAdapter.offers = products;
        productAdapter.selection = selectOffer;
        productAdapter.notifyDataSetChanged();
        ProductListModel listModel = this.adapter;
        int selectedIndex;
        OfferListener currentSelected = listModel.selection;
        if (currentSelected != null) {

            selectedIndex = currentSelected.index;

        } else {
            selectedIndex = -1;
        }

        LicenseOffer selectedOffer = null;
        if (selectedIndex >= 0) {
            List<LicenseOffer> offers = listModel.offers;
            if (offers != null) {
                if (offers.size() > selectedIndex) {
                    selectedOffer = listModel.offers.get(selectedIndex);
                }
            }
        }
        this.currentProduct = selectedOffer;
        // The claim line is shown only to non-pro users. Its text is rebuilt only for an available
        // offer; otherwise it keeps its previous text.
        if (!this.isProPurchased()) {
            this.claimTextView.setVisibility(View.VISIBLE);
            LicenseOffer offer = this.currentProduct;
            if (offer != null && offer.available) {
                LicenseOffer.PriceInfo priceInfo = offer.getPriceInfo();
                Currency currency = Currency.getInstance(priceInfo.currencyCode);
                OfferPeriod period = offer.period;
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                double amount = priceInfo.price;
                StringBuilder builder = new StringBuilder();
                // Joins the upper-case ISO currency code and the amount with two decimals. For
                // example, USD and 4.5 give "USD4.50", which PriceFormatter then combines with the
                // offer period.
                String priceText = currency.toString().toUpperCase() + decimalFormat.format(amount);
                builder.append(priceText);
                String formattedPrice = PriceFormatter.formatPrice(this, period, builder.toString());
                TextView claimView = this.claimTextView;
                String claimText = this.getString(R.string.text_claim_subscription_with_price, formattedPrice);
                claimView.setText(claimText);
            }
        }
    }

    @Override
    public void showUpgradedState() {
        this.loadingPriceView.setVisibility(View.GONE);
        this.upgradedView.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
        this.claimTextView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingPrice() {
        this.loadingPriceView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingPrice() {
        this.loadingPriceView.setVisibility(View.GONE);
    }

    @Override
    public final void showRestoringProgress() {
        Context context = this.getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        int textResId = com.tapjoy.sdk.R.string.loading;
        String text = context.getString(textResId);
        parameter.message = text;
        parameter.id = "waiting_for_restore_pro";
        ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        dialogFragment.setArguments(bundle);
        dialogFragment.listener = null;
        FragmentActivity activity = this;
        // dismissRestoringDialog finds this dialog by the tag given here, not by parameter.id.
        dialogFragment.showSafely(activity, "loading_for_restore_iab_pro");
    }

    @Override
    public final void dismissRestoringDialog() {
        Fragment dialogInFragmentManager = this.getSupportFragmentManager().findFragmentByTag("loading_for_restore_iab_pro");
        if (dialogInFragmentManager != null) {
            DialogFragment dialog = (DialogFragment)dialogInFragmentManager;
            if (dialogInFragmentManager instanceof ThinkDialogFragment) {
                ((ThinkDialogFragment)dialog).dismissSafely(this);
            } else {
                try{
                    dialog.dismiss();
                }catch (Exception e){

                }
            }

        }
    }

    @Override
    public final void showNetworkError() {
        // A duration of 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.getApplicationContext(), this.getString(R.string.msg_network_error), 1).show();
    }

    @Override
    public final void showGpUnavailableDialog() {
        GpUnavailableDialog dialog = new GpUnavailableDialog();
        FragmentActivity activity=(FragmentActivity)this;
        dialog.showSafely(activity, "GPUnavailableDialogFragment");
    }

    @Override
    public final void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showIabSubPurchaseProgress() {
        LOG.log("=== start show HandlingIabSubPurchaseQuery");
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag("handling_iab_sub_purchase_query");
        if (fragment != null) {
            LOG.log("=== HandlingIabSubPurchaseQuery dialog is showing");
        } else {
            Context context = this.getApplicationContext();
            ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
            int textResId = com.tapjoy.sdk.R.string.loading;
            String text = context.getString(textResId);
            parameter.message = text;
            parameter.id = "querying_iab_sub_item";
            ProgressDialogFragment dialog = new ProgressDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("parameter", parameter);
            dialog.setArguments(bundle);
            dialog.listener = null;
            FragmentActivity activity = this;
            dialog.showSafely(activity, "handling_iab_sub_purchase_query");
        }
    }

    @Override
    public final void dismissIabSubPurchaseDialog() {
        FragmentManager manager = this.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag("handling_iab_sub_purchase_query");
        if (fragment != null) {
            DialogFragment dialog = (DialogFragment)fragment;
            if (fragment instanceof ThinkDialogFragment) {
                ((ThinkDialogFragment)dialog).dismissSafely(this);
            } else {
                try{
                    dialog.dismiss();
                }catch (Exception e){

                }
            }

        }
    }

    @Override
    public final void showBillingUnavailableDialog() {
        BillingUnavailableDialog dialog = new BillingUnavailableDialog();
        FragmentActivity activity=(FragmentActivity)this;
        dialog.showSafely(activity, "GPBillingUnavailableDialogFragment");
    }

    @Override
    public final void showPriceFailedDialog() {
        // Confirming this dialog finishes the activity, through FinishActivityDialog.
        FinishActivityDialog dialog = new FinishActivityDialog();
        FragmentActivity activity=(FragmentActivity)this;
        dialog.showSafely(activity, "GPPriceLaidFailedDialogFragment");
    }

    @Override
    public final void showAlreadyPurchasedDialog() {
        AlreadyPurchasedDialog dialog = new AlreadyPurchasedDialog();
        FragmentActivity activity=(FragmentActivity)this;
        dialog.showSafely(activity, "AlreadyPurchasedPlayIabLicenseDialogFragment");
    }

    @Override
    public final void showLicensePausedDialog(@NonNull String pausedSku) {
        LOG.log("==> showProLicensePaused");
        (new AlertDialog.Builder(this)).setCancelable(false).setMessage(R.string.dialog_message_license_paused_to_resume).setPositiveButton(R.string.dialog_button_resume,new PausedResumeClickListener( 1,pausedSku,this)).setNegativeButton(com.tapjoy.sdk.R.string.cancel,new NoopClickListener(1)).create().show();
    }

    @Override
    public void onProLicenseUpgraded() {
        LOG.log("==> showProLicenseUpgraded");
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.getApplicationContext(), this.getString(R.string.dialog_message_license_upgraded), 0).show();
        ProductAdapter productAdapter = this.adapter;
        productAdapter.offers = null;
        productAdapter.selection = null;
        productAdapter.notifyDataSetChanged();
        this.upgradedView.setVisibility(View.VISIBLE);
        this.claimTextView.setVisibility(View.GONE);
        Analytics analytics = Analytics.getInstance();
        HashMap analyticsMap = new HashMap();
        String sce = this.getPurchaseScene();
        analyticsMap.put("purchase_scene", sce == null ? "Common" : sce);
        String purchaseType;
        LicenseOffer product = this.currentProduct;
        if (product == null) {
            purchaseType = "UNKNOWN";
        } else {
            LicenseOffer.Type proSubs = LicenseOffer.Type.ProSubs;
            if (product.type == proSubs) {
                purchaseType = "subs";
            } else {
                purchaseType = "inapp";
            }
        }

        analyticsMap.put("purchase_type", purchaseType);
        // Logged as returned, without the conversion to days done in onCreate.
        long installMillis = this.getInstallDays();
        analyticsMap.put("install_days_count", installMillis);
        long launchCount = this.getLaunchTimes();
        analyticsMap.put("launch_times", launchCount);
        analytics.logEvent("IAP_Success", analyticsMap);
    }

    @Override
    public final void showNoProToast() {
        Toast.makeText(this.getApplicationContext(), R.string.toast_no_pro_purchased, 0).show();
    }

    /**
     * On confirm, opens a feedback email through AppUtils. This happens only while the dialog is
     * attached to an activity and only when the free-trial tracker exists.
     */
    public static class AlreadyPurchasedDialog extends AlreadyPurchasedDialogBase {

        @Override
        public final void onConfirm() {
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                return;
            }
            LicenseManager manager= LicenseManager.getInstance(activity);
           if (FreeTrialTracker.hasTracker()){
               if ( FreeTrialTracker.hasTracker()) {
                   AppUtils.sendFeedbackEmail(activity);
               }
           }
        }
    }

    /**
     * Closes the host activity on confirm, and does nothing once the dialog is detached.
     */
    public static class FinishActivityDialog extends FinishDialogBase {
        @Override
        public final void onConfirm() {
            Activity activity = this.getActivity();
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    }
    /**
     * onConfirm adds no action of its own here, and the same holds for BillingUnavailableDialog
     * below.
     */
    public static class GpUnavailableDialog extends GpUnavailableDialogBase {

        @Override
        public final void onConfirm() {
        }
    }
    public static class BillingUnavailableDialog extends BillingUnavailableDialogBase {
        @Override
        public final void onConfirm() {

        }

    }
}
