/*
 * Forwards callbacks from many platform, ad, player, task and UI listener interfaces to one stored
 * target object. Each method casts that target to the type its callback needs and calls into it.
 * Only onItemClicked, create, onTitleButtonClick, invoke and test read kind, to choose between
 * several targets or actions. Every other method ignores kind. If a dispatcher is built with a
 * target whose type does not match the method that is later called, the cast throws
 * ClassCastException when the callback fires, not when the dispatcher is built.
 */
package ads.appopen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.adtiny.core.AdHelper;
import com.adtiny.core.AdRequestQueue;
import com.chartboost.sdk.impl.o1_2;
import com.facebook.login.LoginClient;
import com.alsato.security.appmanager.ui.activity.AppManagerActivity;
import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerActivity;
import com.alsato.security.junkclean.ui.activity.JunkCleanDeveloperActivity;
import com.alsato.security.permissionmanager.ui.activity.AppPermissionsActivity;
import com.alsato.security.permissionmanager.ui.persenter.PermissionManagerLabelPresenter;
import com.alsato.security.screencheck.ui.view.PaletteView;
import com.alsato.security.securebrowser.ui.presenter.WebBrowserPresenter;
import com.alsato.security.melmerel.ui.activity.MelmeRelDeveloperActivity;
import com.alsato.security.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.alsato.security.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.ndk.CrashlyticsNdkRegistrar;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCache;
import com.smaato.sdk.core.ub.UbId;
import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.vast.tracking.macro.MacroInjector;
import com.welvelix.common.ui.view.TitleBar;

import adloader.AdLoader;
import ads.gam.GamRewardedAd;
import app.filecategory.FileListView;
import browsercontract.IWebBrowserView;
import emptyfolderscan.ResultCallback;
import components.ComponentContainer;
import components.ComponentFactory;
import events.EventSource;
import listeners.ListenerSet;
import mvp.BasePresenter;
import permission.PermissionRequestHelper;
import player.PlaybackSnapshot;
import player.PlayerEvents;
import player.PlayerState;
import push.PushTopicManager;
import reactive.Consumer;
import retry.RetryPolicy;
import listitem.ThinkItem;

import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

import net.pubnative.lite.sdk.db.OnDatabaseResetListener;
import net.pubnative.lite.sdk.prefs.SessionImpressionPrefs;

/**
 * Routes a callback to its target object; {@code kind} selects which action runs.
 */
public final class ActionDispatcher implements NativeAd.OnNativeAdLoadedListener,
        RetryPolicy.Callback,
        com.applovin.exoplayer2.l.p_2.a_2,
        com.applovin.exoplayer2.h.s_2.a_2,
        OnSuccessListener,
        LoginClient.c_2,
        TitleBar.OnTitleButtonClickListener,
        ThinkItem.DialogListener,
        PermissionRequestHelper.MediaListener,
        PaletteView.PaletteListener,
        Consumer,
        OnUserEarnedRewardListener,
        ListenerSet.Event,
        Continuation,
        OnCompleteListener,
        Predicate,
        BiFunction,
        OnFailureListener,
        OnDatabaseResetListener,
        EventSource.Listener,
        ComponentFactory
{

    /**
     * Branch selector for the methods that switch on it. The values tested are 0, 2, 6, 7, 8, 9,
     * 17 and 21; any other value falls to the default branch of each switch.
     */
    public final int kind;
    /**
     * Receiver of every callback; its runtime type must match the cast in whichever method will be
     * called for the chosen kind.
     */
    public final Object target;

    /**
     * The arguments come as (target, kind), the reverse of the order in which the fields are
     * declared.
     */
    public ActionDispatcher(Object o, int kind)
    {
        super();
        this.kind = kind;
        target = o;
    }

    @Override
    public final void accept(final Object result)
    {
        // When the presenter currently has no view, the loaded list is discarded without error.
        final BasePresenter presenter = (WebBrowserPresenter)target;
        final List list = (List)result;
        final IWebBrowserView view = (IWebBrowserView)presenter.view;
        if (view != null) {
            view.onListLoaded(list);
        }
    }

    @Override
    public final Object apply(final Object o, final Object o2)
    {
        // The entry and string arguments are passed through unchanged; arguments of other types
        // fail on the casts.
        return MacroInjector.a((MacroInjector)target, (Map.Entry)o, (String)o2);
    }

    @Override
    public void onItemClicked(int position, int itemId) {
        // Kind 8 drives the junk-clean developer screen; every other kind treats the target as the
        // MelmeRel developer screen.
        switch(this.kind) {
            case 8:
                JunkCleanDeveloperActivity junkCleanDeveloperActivity = (JunkCleanDeveloperActivity)this.target;
                // Only item ids 2, 3 and 4 act here; any other id falls out of the switch and
                // returns.
                switch(itemId) {
                    case 2:
                        junkCleanDeveloperActivity.getPresenter().performPrimaryDebugAction();
                        break;
                    case 3:
                        junkCleanDeveloperActivity.getPresenter().performSecondaryDebugAction();
                        break;
                    case 4:
                        // Mode 0 is Context.MODE_PRIVATE. The stored saved-space total is reset to
                        // 0 with apply(), which writes asynchronously. The list is refreshed even
                        // when no editor could be obtained.
                        SharedPreferences sharedPreferences = junkCleanDeveloperActivity.getSharedPreferences("main", 0);
                        SharedPreferences.Editor editor = null;
                        if (sharedPreferences != null) {
                            editor = sharedPreferences.edit();
                        }

                        if (editor != null) {
                            editor.putLong("saved_space_sum", 0L);
                            editor.apply();
                        }

                        junkCleanDeveloperActivity.refreshList();
                }

                // Returning here keeps kind 8 from falling into the default branch.
                return;
            default:
                MelmeRelDeveloperActivity melmeRelDeveloperActivity = (MelmeRelDeveloperActivity)this.target;
                // Item 1 starts the work on a new background thread; other ids do nothing.
                if (itemId == 1) {
                    new Thread(new androidx.activity.ScreenFlowRunnable(melmeRelDeveloperActivity, 10)).start();
                }
        }

    }

    @Override
    public final com.applovin.exoplayer2.h.s_2 createProgressiveMediaExtractor()
    {
        return com.applovin.exoplayer2.h.u_2.a_2.b((com.applovin.exoplayer2.e.l_2)target);
    }

    @Override
    public final Object create(final ComponentContainer container)
    {
        // Kind 0 hands back the target itself as the created component; any other kind builds the
        // component from the target and the container.
        switch (kind)
        {
            case 0:
                return target;
            default:
                return CrashlyticsNdkRegistrar.a((CrashlyticsNdkRegistrar)target, container);
        }
    }

    @Override
    public final void onTitleButtonClick()
    {
        switch (kind)
        {
            // Kind 6 only switches the title bar into search mode; nothing is launched.
            case 6:
                ((AppManagerActivity)target).titleBar.setTitleMode(TitleBar.TitleMode.Search);
                return;
            case 7:
            {
                final ClipboardManagerActivity clipboardManagerActivity = (ClipboardManagerActivity)this.target;
                final SharedPreferences sharedPreferences = clipboardManagerActivity.getSharedPreferences("clipboard_manager", 0);
                // The confirmation dialog is skipped only when the flag is stored as false.
                // Missing preferences or a missing key count as enabled because the default is
                // true.
                if (sharedPreferences == null || sharedPreferences.getBoolean("clipboard_manager_enabled", true)) {
                    new ClipboardManagerActivity.ClearAllConfirmDialogFragment().showSafely(clipboardManagerActivity, "ConfirmDeleteClipboardHistoryDialogFragment");
                }
                return;
            }
            case 9:
            {
                final AppPermissionsActivity appPermissionsActivity = (AppPermissionsActivity)target;
                new AppPermissionsActivity.FilterDialogFragment().showSafely(appPermissionsActivity, "FilterDialogFragment");
                return;
            }
            default:
            {
                // Any kind other than 6, 7 and 9 opens the Wi-Fi whitelist screen, using the
                // target as the launching Context.
                final Context context = (WifiSecurityMainActivity)target;
                context.startActivity(new Intent(context, WifiSecurityWhiteListActivity.class));
            }
        }
    }

    @Override
    public final void onResult(final boolean b)
    {
        // The boolean result becomes the empty-state flag; nothing happens while the presenter has
        // no view.
        final FileListView fileListView = (FileListView)((PermissionManagerLabelPresenter)this.target).view;
        if (fileListView != null) {
            fileListView.setEmptyState(b);
        }
    }

    /**
     * Retrying starts a fresh load on the AdLoader that owns the retry callback.
     */
    @Override
    public final void onRetry()
    {
        ((AdLoader.RetryCallback)target).this$0.loadAd();
    }

    @Override
    public final void invoke(final Object o)
    {
        switch (kind)
        {
            case 2:
                com.applovin.exoplayer2.a.a_2.q((com.applovin.exoplayer2.a.b.a_2)target, (com.applovin.exoplayer2.a.b)o);
                return;
            case 17:
                // Kind 17 reports the snapshot's stored playback error to the listener passed as
                // o.
                final PlaybackSnapshot playbackSnapshot = (PlaybackSnapshot)target;
                ((PlayerEvents.Listener)o).onPlayerError(playbackSnapshot.playbackError);
                return;
            // Default kind reads the current media metadata from the outer player object.
            default:
                ((PlayerEvents.Listener)o).onMediaMetadataChanged(((PlayerState.InternalListener)target).this$0.mediaMetadata);
        }
    }

    /**
     * The future is cancelled without interrupting it, since the flag is false. This happens
     * whatever the task's outcome.
     */
    @Override
    public final void onComplete(final Task task)
    {
        ((ScheduledFuture)target).cancel(false);
    }

    /**
     * A database reset also clears the stored session-impression preferences.
     */
    @Override
    public void onDatabaseReset()
    {
        ((SessionImpressionPrefs)target).nukePrefs();
    }

    @Override
    public final void onFailure(final Exception ex)
    {
        final PushTopicManager pushTopicManager = (PushTopicManager)target;
        // getMessage() may be null, in which case the log line reads "getToken: null". The failure
        // handler on the manager runs either way.
        PushTopicManager.LOG.debug("getToken: " + ex.getMessage(), null);
        pushTopicManager.onGetTokenFailed();
    }

    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd)
    {
        final NativeAdHolder nativeAdHolder = (NativeAdHolder)target;
        NativeAdHolder.LOG.info("==> onAdLoaded");
        // The holder first keeps the ad and marks loading finished, so the next retry sequence
        // starts from a reset policy.
        nativeAdHolder.nativeAd = nativeAd;
        nativeAdHolder.retryPolicy.reset();
        nativeAdHolder.isLoading = false;
        final Stack<AdHelper.PendingNativeAd> pendingNativeAds = AdRequestQueue.getInstance().pendingNativeAds;
        final AdHelper.PendingNativeAd first;
        // The stack is LIFO, so the most recently queued request is served first. When no request
        // waits, first stays null, the instanceof test fails, and the holder keeps the ad for
        // later use.
        if (pendingNativeAds.isEmpty()) {
            first = null;
        } else {
            first = pendingNativeAds.pop();
        }
        // A waiting request takes the loaded ad, then the holder loads the next one.
        if (first instanceof AdmobNativeAd) {
            final AdHelper.BaseNativeAd request = (AdmobNativeAd)first;
            request.nativeAd = nativeAd;
            // The request's view and binder are cleared before its listener is told that the ad is
            // ready.
            request.adView = null;
            request.adViewBinder = null;
            request.listener.onNativeAdLoaded();
            // The holder drops its reference because the ad now belongs to the request, then
            // begins loading a replacement.
            nativeAdHolder.nativeAd = null;
            nativeAdHolder.loadAd();
        }
    }

    @Override
    public final void onSuccess(final Object o)
    {
        // The success value is passed on together with the target callback.
        o1_2.a((ResultCallback) target, o);
    }

    @Override
    public final void onUserEarnedReward(final RewardItem rewardItem)
    {
        final MediationRewardedAdCallback mediationRewardedAdCallback = ((GamRewardedAd)target).callback;
        // With no mediation callback attached, the reward notification is dropped.
        if (mediationRewardedAdCallback != null) {
            mediationRewardedAdCallback.onUserEarnedReward(rewardItem);
        }
    }

    @Override
    public final boolean test(final Object o) {
        switch(this.kind) {
            // Kind 21 tests a Class against the config checker; every other kind tests an AdMarkup
            // against the stored UbId.
            case 21:
                return AppConfigChecker.b((AppConfigChecker)this.target, (Class)o);
            default:
                return com.smaato.sdk.core.ub.UbCache.b((UbId)this.target, (AdMarkup)o);
        }
    }

    @Override
    public final Object then(final Task task)
    {
        // Each completed task counts the latch down once, whatever its result, so a waiter needs
        // as many completions as the latch's initial count.
        final CountDownLatch countDownLatch = (CountDownLatch)target;
        countDownLatch.countDown();
        return null;
    }
}
