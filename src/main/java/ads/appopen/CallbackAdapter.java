/*
 * Bundles many unrelated callback interfaces into one class, and every callback acts on the single
 * stored target. Methods that switch on kind pick a branch and cast target, and sometimes the
 * argument, to the types that branch expects. The other methods ignore kind and always cast target
 * to one fixed type. A caller must pair the target with the interface and kind it registers the
 * adapter for, since a mismatch fails with ClassCastException at callback time.
 */
package ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.core.util.Predicate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.adtiny.core.AdHelper;
import com.alsato.security.antivirus.ui.activity.AntivirusMainActivity;
import com.alsato.security.batteryinfo.ui.activity.BatteryDeveloperActivity;
import com.alsato.security.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import com.alsato.security.main.ui.activity.AppLicenseUpgradeActivity;
import com.alsato.security.main.ui.activity.PrivacyActivity;
import com.alsato.security.main.ui.activity.PrivacyPolicyActivity;
import com.alsato.security.news.ui.activity.NewsActivity;
import com.alsato.security.calvovia.model.ScreenshotImage;
import com.alsato.security.calvovia.ui.activity.ScreenshotMainActivity;
import com.alsato.security.calvovia.ui.presenter.ScreenshotMainPresenter;
import com.alsato.security.melmerel.ui.presenter.FileRecycleBinPresenter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.smaato.sdk.core.network.Request;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.welvelix.common.ui.view.TitleBar;

import retry.RetryPolicy;
import adshelper.AdsConfigHelper;
import adsui.NativeAdStyles;
import networktraffic.usage.RecentAppScanner;
import model.AppLaunchItem;
import base.ScreenCheckController;
import battery.BatteryPrefs;
import logging.CrashReporter;
import logging.Logger2;
import functions.Marker;
import app.home.HomeFragment;
import media.MediaItemHost;
import player.MediaMetadata;
import player.Player;
import player.PlayerImpl;
import player.PlayerState;
import mvp.BasePresenter;
import contract.FileRecycleBinView;
import remoteconfig.ConfigParser;
import remoteconfig.JsonConfig;
import remoteconfig.RemoteConfigController;
import remoteconfig.RemoteConfigHelper;
import cardmodel.TaskResultAdsData;
import app.calvovia.view.ScreenshotSelectionView;
import app.calvovia.ui.ScreenshotViewDialog;
import selection.SelectionView;
import taskresult.AdShowListener;
import taskresult.TaskResultAdsCardView;
import listitem.ThinkItem;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

import net.pubnative.lite.sdk.DeviceInfo;
import net.pubnative.lite.sdk.contentinfo.AdFeedbackActivity;
import net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity;
import net.pubnative.lite.sdk.utils.HyBidAdvertisingId;
import net.pubnative.lite.sdk.utils.URLValidator;
import net.pubnative.lite.sdk.vpaid.CloseButtonListener;

public final class CallbackAdapter implements RetryPolicy.RetryListener, com.applovin.exoplayer2.l.p_2.a_2, ScreenCheckController.ScreenCheckListener, CrashReporter.Listener, ThinkItem.DialogListener, AdHelper.ActionListener, TitleBar.TitleBarListener, SelectionView.SelectionListener, Predicate, Marker, MediaItemHost.MediaItemListener, Continuation, Request.Body, com.smaato.sdk.core.util.fi.Predicate, HyBidAdvertisingId.Listener, URLValidator.URLValidatorListener, CloseButtonListener {
    /**
     * Selects the branch in the switching methods; the values handled are 3, 6, 8, 10, 13, 14, 15,
     * 16 and 18, and any other value takes that method's default branch.
     */
    public final int kind;
    /**
     * The receiver each callback forwards to; its required type differs by method and by kind.
     */
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Casts target to AntivirusMainActivity.ResultAnimatorListener and moves its activity to the
     * result page.
     */
    @Override
    public final void execute() {
        AntivirusMainActivity activity = ((AntivirusMainActivity.ResultAnimatorListener) target).getActivity();
        activity.enterResultPage();
    }

    /**
     * Pushes the list to the presenter's view only when one is attached; with no view the list is
     * dropped.
     */
    @Override
    public final void accept(Object o) {
        BasePresenter presenter = (FileRecycleBinPresenter) target;
        List list = (List) o;
        Logger2 log = FileRecycleBinPresenter.LOG;
        FileRecycleBinView view = (FileRecycleBinView) presenter.view;
        if (view != null) {
            view.showFiles(list);
        }
    }

    @Override
    public final void onItemClick(int position, int id) {
        // Kind 6 serves the battery developer screen; every other kind treats target as
        // PrivacyActivity.
        switch (kind) {
            case 6: {
                final FragmentActivity activity = (BatteryDeveloperActivity) target;
                final Logger2 logger = BatteryDeveloperActivity.LOG;
                // Only id 3 acts: it opens a dialog given the value stored under
                // debug_battery_percent as its currentNumber argument; other ids do nothing.
                if (id == 3) {
                    final int value = BatteryPrefs.INSTANCE.getInt(activity, 20, "debug_battery_percent");
                    final BatteryDeveloperActivity.BatteryLevelDialogFragment obj = new BatteryDeveloperActivity.BatteryLevelDialogFragment();
                    final Bundle arguments = new Bundle();
                    arguments.putInt("currentNumber", value);
                    obj.setArguments(arguments);
                    obj.show(activity.getSupportFragmentManager(), "BatteryLevelDialogFragment");
                }
                return;
            }
            default: {
                final Context context = (PrivacyActivity) target;
                final int requestCode = PrivacyActivity.REQUEST_CODE;
                // Only id 1 opens the privacy policy screen; other ids are ignored.
                if (id == 1) {
                    context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
                }
                return;
            }
        }
    }

    @Override
    public final void onTitleButtonClick() {
        // Kind 8 opens the duplicate-file filter dialog, kind 10 opens the upgrade screen, and any
        // other kind steps the news web view back.
        switch (kind) {
            case 8: {
                final DuplicateFilesMainActivity activity = (DuplicateFilesMainActivity) target;
                final Logger2 logger = DuplicateFilesMainActivity.LOG;
                new DuplicateFilesMainActivity.FilterDialogFragment().showSafely(activity, "FilterDialogFragment");
                return;
            }
            case 10: {
                final Fragment fragment = (HomeFragment) target;
                // Launching needs an attached fragment, because getContext is read for the launch.
                if (fragment.getActivity() != null) {
                    AppLicenseUpgradeActivity.launch(fragment.getContext(), "EntryProIcon");
                }
                return;
            }
            default: {
                final NewsActivity activity = (NewsActivity) target;
                // With no back history the click is a no-op and the news activity stays open.
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                }
                return;
            }
        }
    }

    @Override
    public final void onAction() {
        ((ActionForwarder) target).callback.onTriggered();
    }

    @Override
    public final void invoke(Object o) {
        // Kind 3 delegates to a static helper; kind 18 and the default both treat o as a
        // Player.Listener and push one piece of player state to it.
        switch (kind) {
            case 3:
                com.applovin.exoplayer2.a.a_2.p((com.applovin.exoplayer2.a.b.a_2) target, (com.applovin.exoplayer2.a.b) o);
                return;
            case 18: {
                final PlayerState playerState = (PlayerState) target;
                final Player.Listener listener = (Player.Listener) o;
                final int defaultState = PlayerImpl.DEFAULT_STATE;
                listener.onPlaybackSuppressionReasonChanged(playerState.suppressionReason);
                return;
            }
            default: {
                final MediaMetadata mediaMetadata = (MediaMetadata) target;
                final Player.Listener listener = (Player.Listener) o;
                final int defaultState = PlayerImpl.DEFAULT_STATE;
                listener.onMediaMetadataChanged(mediaMetadata);
                return;
            }
        }
    }

    @Override
    public final void isValidURL(boolean isValid) {
        // This method and the next two forward straight to a static helper on the target's class,
        // passing the callback's arguments along.
        AdFeedbackActivity.a((AdFeedbackActivity) target, isValid);
    }

    @Override
    public final void onCloseButtonVisible() {
        VastInterstitialActivity.c((VastInterstitialActivity) target);
    }

    @Override
    public final void onHyBidAdvertisingIdFinish(String s, Boolean aBoolean) {
        DeviceInfo.a((DeviceInfo) target, s, aBoolean);
    }

    @Override
    public final void onNativeAdLoaded() {
        final TaskResultAdsCardView cardView = (TaskResultAdsCardView) target;
        final Context context = cardView.context;
        // Skips everything when the card has no context or its activity is finishing; a
        // non-Activity context always proceeds.
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            final TaskResultAdsData data = cardView.getData();
            if (data == null) {
                throw new IllegalStateException("Data is not set.");
            }
            final View removeAdsButton = cardView.removeAdsView;
            final String scene = data.scene;
            final Logger2 adsLog = AdsConfigHelper.LOG;
            final RemoteConfigController controller = RemoteConfigHelper.getController();
            final String defaultValue = null;
            // Missing ads config hides the remove-ads button; otherwise the lookup reads
            // ShowRemoveAdsButton then the card's scene, for example ShowRemoveAdsButton → Main
            // for scene Main.
            final JsonConfig config = controller.getJsonConfig("ads", "ConfigTiny", null);
            boolean showRemoveAdsButton;
            if (config == null) {
                showRemoveAdsButton = false;
            } else {
                final String[] path = {"ShowRemoveAdsButton", scene};
                final ConfigParser parser = config.parser;
                final Object value = parser.getValue(config.json, path);
                String valueString;
                // Non-string values such as a JSON boolean are turned into text with
                // String.valueOf; a missing value stays null, and the converter then falls back to
                // false.
                if (value instanceof String) {
                    valueString = (String) value;
                } else if (value != null) {
                    valueString = String.valueOf(value);
                } else {
                    valueString = null;
                }
                final String resolved = valueString != null ? valueString : defaultValue;
                showRemoveAdsButton = parser.converter.toBoolean(resolved, false);
            }
            removeAdsButton.setVisibility(showRemoveAdsButton ? View.VISIBLE : View.GONE);
            final long elapsedRealtime = SystemClock.elapsedRealtime();
            // With the flag on, a load 300 ms after lastShowTime posts a task for the remaining
            // 700 ms and returns without rendering now; after more than 1000 ms it renders at
            // once.
            if (RemoteConfigHelper.getController().getBoolean("ads", "DelayToShowTaskResultNativeAd", false)) {
                final long elapsed = elapsedRealtime - cardView.lastShowTime;
                if (elapsed <= 1000L) {
                    // Keeps the ad hidden until at least one second has passed.
                    cardView.postDelayed(new androidx.profileinstaller.ValuePairRunnable(4, cardView, data), 1000L - elapsed);
                    return;
                }
            }
            final String adScene = data.scene;
            // The placeholder is hidden before the ad is rendered into adContainer with the
            // default native style and the scene.
            cardView.adPlaceholder.setVisibility(View.GONE);
            cardView.adDisplay.a(cardView.adContainer, NativeAdStyles.defaultStyle(), adScene, new AdShowListener(cardView));
        }
    }

    @Override
    public final boolean test(Object o) {
        // Kind 13 keeps apps whose package is not ignored, kind 14 keeps images not yet selected,
        // kind 15 matches images with the same id, kind 16 keeps selected images, and the default
        // delegates to VastEventTracker.
        switch (kind) {
            case 13: {
                final RecentAppScanner scanner = (RecentAppScanner) target;
                final AppLaunchItem item = (AppLaunchItem) o;
                return !scanner.isIgnored(item.packageName);
            }
            case 14: {
                final ScreenshotMainActivity.ScreenshotAdapter.GroupViewHolder holder = (ScreenshotMainActivity.ScreenshotAdapter.GroupViewHolder) target;
                final ScreenshotImage image = (ScreenshotImage) o;
                return !((ScreenshotSelectionView) holder.activity.getPresenter()).isSelected(image);
            }
            case 15: {
                final ScreenshotImage image = (ScreenshotImage) target;
                final ScreenshotImage other = (ScreenshotImage) o;
                final int requestCode = ScreenshotViewDialog.UNUSED_REQUEST_CODE;
                // Objects.equals treats two null ids as equal, so two images without ids match.
                return Objects.equals(other.getId(), image.getId());
            }
            case 16:
                return ((ScreenshotMainPresenter) target).isSelected((ScreenshotImage) o);
            default:
                return VastEventTracker.c((VastEventTracker) target, (Tracking) o);
        }
    }

    /**
     * Turns a Task result Bundle into a string or an IOException, checked in this order:
     * registration_id, then unregistered, then error, where "RST" maps to INSTANCE_ID_RESET and
     * other error texts become the message.
     */
    @Override
    public final Object then(final Task task) {
        try {
            final BaseBundle bundle = (Bundle) task.getResult(IOException.class);
            // A null bundle and a bundle with none of the three keys both end as
            // SERVICE_NOT_AVAILABLE; only the latter is logged.
            if (bundle == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            final String string = bundle.getString("registration_id");
            if (string != null) {
                return string;
            }
            String string2;
            if ((string2 = bundle.getString("unregistered")) != null) {
                return string2;
            }
            final String string3 = bundle.getString("error");
            if ("RST".equals(string3)) {
                throw new IOException("INSTANCE_ID_RESET");
            }
            if (string3 != null) {
                throw new IOException(string3);
            }
            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
            throw new IOException("SERVICE_NOT_AVAILABLE");
        } catch (Throwable thrown) {
            // The catch also catches the IOExceptions thrown above, and rethrows each unchanged
            // without then declaring a checked exception.
            throw sneakyRethrow(thrown);
        }
    }

    @Override
    public final void writeTo(final OutputStream outputStream) {
        // target must be a byte array; the body is written through Request's static helper.
        Request.a((byte[]) target, outputStream);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs and the original throwable is thrown as is;
        // the RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
