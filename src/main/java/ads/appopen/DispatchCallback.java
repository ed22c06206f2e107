/*
 * Funnels many unrelated single-method callbacks through one class. Each instance pairs an owner
 * object with an integer kind, and each interface method casts owner to the type it expects and
 * forwards to it. Where one method serves several owners, kind picks the branch and the
 * fall-through branch covers every other value. A kind that does not match the owner's type
 * therefore fails with a ClassCastException. The handled work includes grouping screenshot rows,
 * opening settings screens, relaying loading state, copying native ad fields and replaying queued
 * push topic changes.
 */
package ads.appopen;

import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.Display;

import androidx.core.util.Predicate;

import com.alsato.security.antivirus.ui.activity.PrepareScanVirusActivity;
import com.alsato.security.appdiary.ui.activity.AppDiarySettingsActivity;
import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerActivity;
import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerSettingsActivity;
import com.alsato.security.emptyfolder.ui.activity.EmptyFolderMainActivity;
import com.alsato.security.emptyfolder.ui.activity.EmptyFolderSettingsActivity;
import com.alsato.security.news.ui.activity.NewsDeveloperActivity;
import com.alsato.security.alvavel.ui.activity.AlvaVelImageViewActivity;
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.inmobi.media.ef_2;
import com.inmobi.media.eo_2;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.network.ConnectionStatusWatcher;
import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.welvelix.common.ui.view.TitleBar;

import retry.RetryPolicy;
import drm.DrmKeysListener;
import contract.AppBackupManagerView;
import crashlytics.CrashlyticsBridge;
import crashlytics.CrashlyticsNativeComponent;
import deferred.PendingTasks;
import deferred.TrustedProviderResult;
import eventstore.ScreenshotCleaner;
import recyclebin.CleanFileEntry;
import ads.gam.GamNativeAd;
import installations.AuthToken;
import listitem.ThinkItem;
import logging.Logger2;
import max.AdRevenueConfig;
import permission.PermissionRequestHelper;
import playback.ListenerGroup;
import player.PlayerEvents;
import player.PlayerHolder;
import player.PlayerState;
import progress.ProgressMonitor;
import push.PushTopicManager;
import tags.CleanLogTag;
import toggle.ToggleSwitch;
import contract.MainView;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.pubnative.lite.sdk.api.RequestManager;
import net.pubnative.lite.sdk.models.AdRequest;
import net.pubnative.lite.sdk.models.AdRequestFactory;

public final class DispatchCallback implements RetryPolicy.RetryCallback, com.applovin.exoplayer2.m.m_2.b.a_2, PermissionRequestHelper.MediaListener,
        ThinkItem.DialogListener, TitleBar.ButtonClickListener, ProgressMonitor.Listener, Predicate,
        ToggleSwitch.Listener, AlvaVelImageViewActivity.ImageListener.Callback,
        NativeAd.OnNativeAdLoadedListener, ScreenshotCleaner.Callback,
        ListenerGroup.MediaItemListener, PendingTasks.PendingCallback, SuccessContinuation,
        eo_2.c_2, com.smaato.sdk.core.util.fi.Predicate, ConnectionStatusWatcher.Callback,
        OnCompleteListener, AdRequestFactory.Callback {
    // Selects which of the wrapped callback behaviours applies.
    public final int kind;
    /**
     * The object every method casts and acts on. Its runtime type must match the interface method
     * being called and, where methods branch, the kind.
     */
    public final Object owner;

    /**
     * Both values are fixed here. Methods that do not branch ignore kind.
     */
    public DispatchCallback(Object callback, int kind) {
        this.kind = kind;
        this.owner = callback;
    }

    @Override
    public final Object apply(Object ob1) {
        Cursor cursor = (Cursor) ob1;
        Map<Long, Set<ScreenshotCleaner.Item>> itemsById = (Map<Long, Set<ScreenshotCleaner.Item>>) owner;
        CleanLogTag logTag = ScreenshotCleaner.LOG;
        // Groups cursor rows by the long in column 0, adding an Item built from columns 1 and 2 to
        // that id's set. For rows (7,a,b), (7,c,d), (9,e,f) the owner map gains 7 with two items
        // and 9 with one. The map is filled in place and the method returns null.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set<ScreenshotCleaner.Item> hashSet = itemsById.get(id);
            // On the first row for an id, the new set is put in the map before the add below, so
            // later rows with that id reuse it.
            if (hashSet == null) {
                hashSet = new HashSet<>();
                itemsById.put(id, hashSet);
            }
            hashSet.add(new ScreenshotCleaner.Item(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public final void onDialogResult(int requestCode, int dialogResultCode) {
        // Kind 4 is the daily-report settings screen, where result code 2 opens the report time
        // picker and any other code does nothing. Every other kind is the news developer screen,
        // where result code 1 opens the URL input dialog.
        switch (kind) {
            case 4:
                AppDiarySettingsActivity settingsActivity = (AppDiarySettingsActivity) owner;
                int defaultValue = AppDiarySettingsActivity.DEFAULT_VALUE;
                settingsActivity.getClass();
                if (dialogResultCode == 2) {
                    new AppDiarySettingsActivity.ChooseDailyReportTimeDialogFragment().showSafely(settingsActivity, "ChooseDailyReportTimeDialogFragment");
                    return;
                }
                return;
        }
        NewsDeveloperActivity newsDeveloperActivity = (NewsDeveloperActivity) owner;
        int developerDefaultValue = NewsDeveloperActivity.DEFAULT_VALUE;
        newsDeveloperActivity.getClass();
        if (dialogResultCode == 1) {
            new NewsDeveloperActivity.UrlInputDialogFragment().show(newsDeveloperActivity.getSupportFragmentManager(), "ShowNewsDialogFragment");
        }
    }

    @Override
    public final void onNativeComponentAvailable(TrustedProviderResult trustedProviderResult) {
        CrashlyticsBridge bridge = (CrashlyticsBridge) owner;
        bridge.getClass();
        // Priority 3 is Log.DEBUG, so the message is written only when debug logging is enabled
        // for the FirebaseCrashlytics tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Stores the component in the bridge's reference, where later reads of nativeComponentRef
        // find it.
        bridge.nativeComponentRef.set((CrashlyticsNativeComponent) trustedProviderResult.get());
    }

    @Override
    public final void onSettingsClicked() {
        // Kind 6 opens the clipboard manager settings. Every other kind opens the empty folder
        // settings; each screen is started from the owning activity.
        switch (kind) {
            case 6:
                ClipboardManagerActivity activity = (ClipboardManagerActivity) owner;
                int defaultValue = ClipboardManagerActivity.DEFAULT_VALUE;
                activity.getClass();
                activity.startActivity(new Intent(activity, ClipboardManagerSettingsActivity.class));
                return;
        }
        EmptyFolderMainActivity mainActivity = (EmptyFolderMainActivity) owner;
        int defaultFlag = EmptyFolderMainActivity.DEFAULT_FLAG;
        mainActivity.getClass();
        mainActivity.startActivity(new Intent(mainActivity, EmptyFolderSettingsActivity.class));
    }

    @Override
    public final void onLoadingChanged(boolean z) {
        // Kind 3 turns the flag into a scan start, and kind 5 forwards it to a backup view. Any
        // other kind forwards it to the Wi-Fi security presenter's view.
        switch (this.kind) {
            case 3:
                PrepareScanVirusActivity scanVirusActivity = (PrepareScanVirusActivity) owner;
                Logger2 log = PrepareScanVirusActivity.LOG;
                scanVirusActivity.startScan(z);
                return;
            case 5:
                ((AppBackupManagerView) owner).setLoading(z);
                return;
            default:
                WifiSecurityMainPresenter presenter = (WifiSecurityMainPresenter) owner;
                MainView mainView = (MainView) presenter.view;
                // The presenter may hold no view; in that case the update is dropped.
                if (mainView != null) {
                    mainView.setLoading(z);
                }
        }
    }

    @Override
    public final void onPrimaryAction() {
        // Kind 0 reloads the app open ad on its provider. Any other kind asks the retry listener's
        // revenue config to load an ad again.
        switch (this.kind) {
            case 0:
                ((AdmobAppOpenProvider) owner).doLoadAd();
                return;
            default:
                ((AdRevenueConfig.RetryListener) owner).revenueConfig.loadAd();
        }
    }

    @Override
    public final void invoke(Object obj) {
        // obj is the listener to notify. Kind 16 passes the holder's current player error, and any
        // other kind reports that DRM keys were removed.
        switch (kind) {
            case 16:
                PlayerHolder holder = (PlayerHolder) owner;
                int i = PlayerState.DEFAULT_STATE;
                ((PlayerEvents.Listener) obj).onPlayerErrorChanged(holder.playerError);
                return;
            default:
                ((DrmKeysListener) obj).onDrmKeysRemoved();
        }
    }

    @Override
    public final Task then(Object obj) {
        HttpURLConnection httpURLConnection = (HttpURLConnection) owner;
        AuthToken tokenResult = (AuthToken) obj;
        int[] iArray = com.google.firebase.remoteconfig.internal.d.p;
        // Attaches the resolved installations auth token as a request header on the connection
        // held in owner.
        httpURLConnection.setRequestProperty("X-Goog-Firebase-Installations-Auth", tokenResult.getToken());
        // An already completed task with a null result lets a chained continuation proceed without
        // waiting.
        return Tasks.forResult(null);
    }

    @Override
    public final void onComplete(Task task) {
        PushTopicManager pushTopicManager = (PushTopicManager) owner;
        Logger2 logger2 = PushTopicManager.LOG;
        pushTopicManager.getClass();
        // This runs whether or not the token fetch succeeded; isSuccessful is only logged.
        PushTopicManager.LOG.debug("getToken ==> complete, isSuccessful:" + task.isSuccessful());
        pushTopicManager.updateToken();
        pushTopicManager.tokenReady = true;

        // Topics queued while the token was pending are now replayed: subscriptions through the
        // static subscribe and unsubscriptions through the instance method. Each queue is cleared
        // after its loop, so this callback replays no topic twice.
        if (!pushTopicManager.pendingSubscribeTopics.isEmpty()) {
            Iterator<String> it = pushTopicManager.pendingSubscribeTopics.iterator();
            while (it.hasNext()) {
                PushTopicManager.subscribe(it.next());
            }
            pushTopicManager.pendingSubscribeTopics.clear();
        }
        if (!pushTopicManager.pendingUnsubscribeTopics.isEmpty()) {
            Iterator it2 = pushTopicManager.pendingUnsubscribeTopics.iterator();
            while (it2.hasNext()) {
                pushTopicManager.unsubscribe((String) it2.next());
            }
            pushTopicManager.pendingUnsubscribeTopics.clear();
        }
    }

    @Override
    public final void onConnectionStateChanged() {
        NetworkStateMonitor.c((NetworkStateMonitor) owner);
    }

    @Override
    public final void onDisplayChanged(Display display) {
        com.applovin.exoplayer2.m.m_2.a((com.applovin.exoplayer2.m.m_2) owner, display);
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        GamNativeAd gamNativeAd = (GamNativeAd) owner;
        gamNativeAd.getClass();
        Log.d("$GamNativeAd", "onAdLoaded");
        // Each optional field is copied only when present, so a missing field leaves the wrapper's
        // current value unchanged.
        String headline = nativeAd.getHeadline();
        if (headline != null) {
            gamNativeAd.setHeadline(headline);
        }
        String body = nativeAd.getBody();
        if (body != null) {
            gamNativeAd.setBody(body);
        }
        String callToAction = nativeAd.getCallToAction();
        if (callToAction != null) {
            gamNativeAd.setCallToAction(callToAction);
        }
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon != null) {
            gamNativeAd.setIcon(new GamNativeAd.NativeImage(icon));
        }
        List<NativeAd.Image> list = nativeAd.getImages();
        // Images are wrapped one by one in NativeImage; an empty list leaves the wrapper's images
        // untouched.
        if (list.size() > 0) {
            ArrayList<com.google.android.gms.ads.formats.NativeAd.Image> images = new ArrayList<>();
            for (NativeAd.Image image : list) {
                images.add(new GamNativeAd.NativeImage(image));
            }
            gamNativeAd.setImages(images);
        }
        if (nativeAd.getStarRating() != null) {
            gamNativeAd.setStarRating(nativeAd.getStarRating());
        }
        if (nativeAd.getStore() != null) {
            gamNativeAd.setStore(nativeAd.getStore());
        }
        if (nativeAd.getAdvertiser() != null) {
            gamNativeAd.setAdvertiser(nativeAd.getAdvertiser());
        }
        if (nativeAd.getPrice() != null) {
            gamNativeAd.setPrice(nativeAd.getPrice());
        }
        // An AdChoicesView built from the configuration context is kept on the wrapper and set as
        // its AdChoices content, and click handling is overridden.
        gamNativeAd.adChoicesView = new AdChoicesView(gamNativeAd.configuration.getContext());
        gamNativeAd.setAdChoicesContent(gamNativeAd.adChoicesView);
        gamNativeAd.setOverrideClickHandling(true);
        gamNativeAd.nativeAd = nativeAd;
        // This runs last so that the load callback receives a fully populated wrapper; its return
        // value is stored as the wrapper's callback.
        gamNativeAd.callback = gamNativeAd.loadCallback.onSuccess(gamNativeAd);
    }

    @Override
    public final void onRequestCreated(AdRequest adRequest) {
        RequestManager.a((RequestManager) owner, adRequest);
    }

    @Override
    public final void onVisibilityChanged(List list, List list2) {
        ef_2.a((ef_2) owner, list, list2);
    }

    @Override
    public final boolean test(Object obj) {
        // Kind 10 keeps entries whose key is not in the owner set. Any other kind delegates to
        // the config checker.
        switch (kind) {
            case 10:
                // For an owner set {"a","b"}, an entry with key "c" passes and one with key "a" is
                // rejected.
                return !((Set) this.owner).contains(((CleanFileEntry) obj).key);
        }
        return AppConfigChecker.a((AppConfigChecker) owner, (String) obj);
    }
}
