/*
 * Turns one object into many kinds of callback: each instance pairs an int selector c with a
 * target object d, and every listener method casts d to the type it needs. onComplete, accept,
 * onItemClick, onTitleButtonClick and invoke switch on c to pick a branch, with the default branch
 * taking any value not named in a case; the other methods ignore c. The creator must pass a d
 * whose runtime type matches the cast of the method that will be called, or that call throws
 * ClassCastException. The two final fields are the only state, so one instance can be registered
 * wherever its pairing fits.
 */
package com.applovin.exoplayer2.e.b;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.applovin.exoplayer2.e.p_2;
import com.alsato.security.antivirus.R;
import com.alsato.security.antivirus.ui.activity.AntivirusDeveloperActivity;
import com.alsato.security.antivirus.ui.activity.AntivirusMainActivity;
import com.alsato.security.antivirus.ui.activity.AntivirusSettingsActivity;
import com.alsato.security.applock.ui.activity.BreakInAlertSettingActivity;
import com.alsato.security.appmanager.ui.presenter.AppManagerPresenter;
import com.alsato.security.devicestatus.ui.activity.DeviceStatusActivity;
import com.alsato.security.main.ui.activity.developer.LicenseDeveloperActivity;
import com.alsato.security.main.ui.view.PrimaryButton;
import com.alsato.security.networktraffic.ui.activity.NetworkTrafficMainActivity;
import com.alsato.security.networktraffic.ui.view.SegmentControl;
import com.alsato.security.news.ui.activity.NewsActivity;
import com.alsato.security.telsara.ui.activity.TelsaRaGuideActivity;
import com.alsato.security.telsara.ui.activity.TelsaRaMainActivity;
import com.alsato.security.permissionmanager.ui.persenter.AppPermissionsPresenter;
import com.alsato.security.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastResult;
import com.welvelix.common.ui.view.TitleBar;

import app.lock.security.AppLockHelper;

import productlist.ProductListModel;

import app.telsara.listener.MainAnimationListener;

import mediautil.ListenerList;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;

import app.iap.LicenseManager;

import listitem.ThinkItem;

import common.Logger;

import mediaitem.MediaItems;

import net.pubnative.lite.sdk.HyBid;
import net.pubnative.lite.sdk.contentinfo.AdFeedbackActivity;
import net.pubnative.lite.sdk.db.OnDatabaseResetListener;
import net.pubnative.lite.sdk.mraid.MRAIDView;

import org.json.JSONObject;

import player.PlayerDeviceInfo;
import player.PlayerEvents;

import eventstore.ScreenshotCleaner;

import tasks.TaskExecutors;

import device.CollectionUtils2;

// Shared callback implementation; c selects which target behaviour runs on d.
public final class ScreenCallbackDispatcher implements com.applovin.exoplayer2.e.a_2.d, ThinkItem.DialogListener, TitleBar.ButtonClickListener, AppManagerPresenter.LoadTask.Listener,
        app.home.cards.CardClickListener, com.adtiny.core.AdHelper.NativeAdListener, PrimaryButton.ClickListener, SegmentControl.OnSegmentSelectedListener,
        permission.PermissionRequestHelper.MediaListener, ScreenshotCleaner.CursorFunction,
        MediaItems.MediaItemListener, ListenerList.Event, Continuation, NonNullConsumer, AppLockHelper.AppLockCallback,
        ProductListModel.Callback, OnDatabaseResetListener, MRAIDView.OnExpandCreativeFailListener {
    /**
     * Selector read by the switching methods: 11 in onComplete, 13 in accept, 1 and 3 in
     * onItemClick, 2 in onTitleButtonClick and 17 in invoke; any other value falls to each
     * method's default branch.
     */
    public final int c;

    /**
     * Target of every callback; its runtime type must match what the invoked method casts it to,
     * e.g. a WifiSecurityMainActivity for onComplete with any c other than 11.
     */
    public final Object d;

    public ScreenCallbackDispatcher(Object obj, int i) {
        this.c = i;
        this.d = obj;
    }

    /**
     * With c 11 the target is a MainAnimationListener whose activity shows a task result built
     * from code 5 and its own track, trace and image fields; otherwise the target's Wi-Fi state is
     * refreshed.
     */
    public final void onComplete() {
        int type = this.c;
        Object target = this.d;
        switch (type) {
            case 11: {
                TelsaRaMainActivity activity = ((MainAnimationListener) target).activity;
                activity.showTaskResult(5, activity.trackInfo, activity.traceId, activity.okImage, 0);
                return;
            }
            default:
                ((WifiSecurityMainActivity) target).refreshWifiState();
                return;
        }
    }

    /**
     * With c 13 the value must be a Throwable and is logged with a null message; otherwise it must
     * be a VastResult and is queued, and BlockingQueue.add throws IllegalStateException if a
     * bounded queue is full.
     */
    @Override
    public final void accept(Object value) {
        int type = this.c;
        Object target = this.d;
        switch (type) {
            case 13:
                ((Logger) target).error(null, (Throwable) value);
                return;
            default:
                ((BlockingQueue) target).add((VastResult) value);
                return;
        }
    }

    /**
     * Marks every row of the cursor as having reached its retry limit, taking the id from column 0
     * and the text from column 1; an empty cursor leads to no updates, and the result is always
     * null.
     */
    @Override
    public final Object apply(Object value) {
        ScreenshotCleaner cleaner = (ScreenshotCleaner) this.d;
        Cursor cursor = (Cursor) value;
        tags.CleanLogTag tag = ScreenshotCleaner.TAG;
        cleaner.getClass();
        // Each moveToNext advances one row, so each row is updated exactly once in cursor order.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String string = cursor.getString(1);
            cleaner.updateStatus(id, metrics.CleanMessage.CleanMessageType.MAX_RETRIES_REACHED, string);
        }
        return null;
    }

    /**
     * Answers membership by JSONObject.has, so a key mapped to JSON null still counts as present.
     */
    public final boolean contains(String key) {
        return ((JSONObject) this.d).has(key);
    }

    /**
     * The list position is not used; only the item id and the selector decide what happens, and
     * ids not matched below do nothing.
     */
    @Override
    public final void onItemClick(int position, int id) {
        int type = this.c;
        Object target = this.d;
        switch (type) {
            case 1: {
                AntivirusDeveloperActivity antivirusDeveloperActivity = (AntivirusDeveloperActivity) target;
                int defaultValue = AntivirusDeveloperActivity.DEFAULT_VALUE;
                antivirusDeveloperActivity.getClass();
                // Id 1 starts the cleanup on a new thread so the UI thread is not held, and shows
                // a short toast at once.
                if (id == 1) {
                    new Thread(new androidx.core.widget.DelayedStepRunnable(antivirusDeveloperActivity, 4)).start();
                    Toast.makeText(antivirusDeveloperActivity, "Cleaning...", 0).show();
                }
                return;
            }
            case 3: {
                BreakInAlertSettingActivity breakInAlertSettingActivity = (BreakInAlertSettingActivity) target;
                int requestCode = BreakInAlertSettingActivity.REQUEST_CODE;
                breakInAlertSettingActivity.getClass();
                // Only id 201 opens the dialog that chooses the allowed entry count.
                if (id == 201) {
                    new BreakInAlertSettingActivity.ChooseEntriesAllowedCountDialogFragment().showSafely(breakInAlertSettingActivity, "ChooseEntriesAllowedCountDialogFragment");
                }
                return;
            }
            default: {
                LicenseDeveloperActivity licenseDeveloperActivity = (LicenseDeveloperActivity) target;
                int initialValue = LicenseDeveloperActivity.initialValue;
                licenseDeveloperActivity.getClass();
                // Id 1 writes null under "LicenseInfo" through the shared LicenseManager, removing
                // the stored license info.
                if (id == 1) {
                    LicenseManager licenseManager = LicenseManager.getInstance(licenseDeveloperActivity);
                    licenseManager.config.setValue(licenseManager.context, "LicenseInfo", null);
                }
                return;
            }
        }
    }

    /**
     * Maps segment 0, 1 and 2 to the same sort type number and reloads data with it and 0L; any
     * other index logs an error and keeps the previous sort type, but the progress view is still
     * shown.
     */
    @Override
    public final void onSegmentSelected(int index) {
        NetworkTrafficMainActivity networkTrafficMainActivity = (NetworkTrafficMainActivity) this.d;
        Logger logger = NetworkTrafficMainActivity.LOG;
        networkTrafficMainActivity.getClass();
        String message = "==> onSegmentClick: " + index;
        Logger logger2 = NetworkTrafficMainActivity.LOG;
        logger2.debug(message);
        // Segment clicks are turned off before the load starts, so no second selection can begin
        // while data is loading.
        networkTrafficMainActivity.segmentControl.setClickIsEnabled(false);
        if (index == 0) {
            networkTrafficMainActivity.sortType = 0;
            networkTrafficMainActivity.getPresenter().loadData(networkTrafficMainActivity.sortType, 0L);
        } else if (index == 1) {
            networkTrafficMainActivity.sortType = 1;
            networkTrafficMainActivity.getPresenter().loadData(networkTrafficMainActivity.sortType, 0L);
        } else if (index != 2) {
            logger2.error("unknown segment", null);
        } else {
            networkTrafficMainActivity.sortType = 2;
            networkTrafficMainActivity.getPresenter().loadData(networkTrafficMainActivity.sortType, 0L);
        }
        networkTrafficMainActivity.loadingProgress.setVisibility(0);
    }

    /**
     * With c 2 the settings screen opens; otherwise the news web view moves forward in its
     * history.
     */
    @Override
    public final void onTitleButtonClick() {
        int type = this.c;
        Object target = this.d;
        switch (type) {
            case 2: {
                AntivirusMainActivity antivirusMainActivity = (AntivirusMainActivity) target;
                Logger logger = AntivirusMainActivity.LOG;
                antivirusMainActivity.getClass();
                antivirusMainActivity.startActivity(new Intent(antivirusMainActivity, AntivirusSettingsActivity.class));
                return;
            }
            default: {
                NewsActivity newsActivity = (NewsActivity) target;
                // Checking canGoForward first makes the button a no-op when there is no forward
                // page.
                if (newsActivity.webView.canGoForward()) {
                    newsActivity.webView.goForward();
                }
                return;
            }
        }
    }

    /** Kind 23: a product row of the upgrade screen was tapped: it becomes the chosen one and is bought. */
    @Override
    public final void onProductClicked(license.LicenseOffer offer, int position) {
        app.license.ui.LicenseUpgradeActivity activity = (app.license.ui.LicenseUpgradeActivity) this.d;
        activity.currentProduct = offer;
        String scene = activity.getPurchaseScene();
        // A null purchase scene falls back to "LicenseUpgrade", so startPurchase always receives a
        // scene name.
        activity.getPresenter().startPurchase(offer, scene == null ? "LicenseUpgrade" : scene);
    }

    /**
     * The presenter's view can be null, and the loading state is then dropped.
     */
    @Override
    public final void onLoadingStateChanged(boolean loading) {
        app.filecategory.FileCategoryView view = (app.filecategory.FileCategoryView) ((AppPermissionsPresenter) this.d).view;
        if (view != null) {
            view.setLoading(loading);
        }
    }

    /**
     * Called once per registered listener; with c 17 the target is the device info passed to each
     * listener, otherwise the target is unused and each listener is told its DRM keys loaded.
     */
    @Override
    public final void invoke(Object listener) {
        switch (this.c) {
            case 17: {
                PlayerDeviceInfo deviceInfo = (PlayerDeviceInfo) this.d;
                ((PlayerEvents.Listener) listener).onDeviceInfoChanged(deviceInfo);
                return;
            }
            default:
                ((drm.DrmKeysListener) listener).onDrmKeysLoaded();
                return;
        }
    }

    /**
     * Opens the guide screen from the card host's stored context.
     */
    @Override
    public final void onClick(View view) {
        app.home.cards.CardHost cardHost = (app.home.cards.CardHost) this.d;
        Logger logger = app.home.cards.CardHost.LOG;
        cardHost.getClass();
        Context context = cardHost.context;
        Intent intent = new Intent(context, TelsaRaGuideActivity.class);
        // The flag is added only when the context is not an Activity, leaving intents started from
        // an Activity unchanged.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    @Override
    public final void onDatabaseReset() {
        HyBid.b((Application) this.d);
    }

    @Override
    public final void onExpandFailed() {
        AdFeedbackActivity.b((AdFeedbackActivity) this.d);
    }

    /**
     * Runs when a native ad has loaded; if the activity is already finishing nothing is shown.
     */
    @Override
    public final void onNativeAdLoaded() {
        DeviceStatusActivity deviceStatusActivity = (DeviceStatusActivity) this.d;
        Logger logger = DeviceStatusActivity.LOG;
        if (!deviceStatusActivity.isFinishing()) {
            // The ad card is made visible before the ad is placed in its container, under the
            // placement name "N_DeviceStatus".
            View adCard = (CardView) deviceStatusActivity.findViewById(R.id.cv_ad_container);
            LinearLayout adContainer = (LinearLayout) deviceStatusActivity.findViewById(R.id.ll_ad_container);
            adCard.setVisibility(0);
            adContainer.setBackgroundColor(-1);
            deviceStatusActivity.adPresenter.showNativeAd(adContainer, CollectionUtils2.nativeAdConfig(), "N_DeviceStatus", new ads.NativeAdCallback());
        }
    }

    /**
     * Forwards the task's outcome to the target completion source: a successful task's result
     * becomes its result, and a failed task's exception becomes its exception.
     */
    @Override
    public final Object then(Task task) {
        TaskCompletionSource completionSource = (TaskCompletionSource) this.d;
        ExecutorService executor = TaskExecutors.EXECUTOR;
        if (task.isSuccessful()) {
            completionSource.setResult(task.getResult());
        } else if (task.getException() != null) {
            completionSource.setException(task.getException());
        }
        return null;
    }

    @Override
    public final long timeUsToTargetTime(long timeUs) {
        return ((p_2) this.d).a(timeUs);
    }
}
