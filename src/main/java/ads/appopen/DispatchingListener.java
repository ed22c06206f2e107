/*
 * Bridges many unrelated callback interfaces onto one small object holding a target and an integer
 * type, both fixed at construction. Only invoke, onAppAction and onRequestAction read type to
 * choose how target is cast and what runs; every other callback ignores type and casts target to a
 * single fixed class. An instance therefore works only for the callbacks whose expected target
 * class matches what it was built with; a mismatch surfaces as a ClassCastException when that
 * callback fires, not at construction.
 */
package ads.appopen;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alsato.security.ads.AdsDebugActivity;
import com.alsato.security.antivirus.ui.activity.AntivirusIgnoreListMainActivity;
import com.alsato.security.antivirus.ui.activity.AntivirusSettingsActivity;
import com.alsato.security.antivirus.ui.activity.VirusPatternUpdateActivity;
import com.alsato.security.appdiary.ui.activity.AppDiaryActivity;
import com.alsato.security.appdiary.ui.activity.AppDiarySettingsActivity;
import com.alsato.security.batteryinfo.ui.activity.BatteryInfoMainActivity;
import com.alsato.security.clipboardmanager.model.ClipContent;
import com.alsato.security.common.ui.activity.BindNotificationDialogActivity;
import com.alsato.security.selmemex.model.GameApp;
import com.alsato.security.selmemex.ui.activity.SelmeMexAnimActivity;
import com.alsato.security.main.ui.activity.ChooseLanguageActivity;
import com.alsato.security.main.ui.activity.NotificationSettingActivity;
import com.alsato.security.main.ui.activity.PrivacyActivity;
import com.alsato.security.main.ui.activity.SettingsActivity;
import com.alsato.security.main.ui.activity.developer.PermissionsDeveloperActivity;
import com.alsato.security.main.ui.view.FullSizeScrollView;
import com.alsato.security.permissionmanager.ui.activity.PermissionManagerMainActivity;
import com.alsato.security.calvovia.ui.activity.ScreenshotMainActivity;
import com.alsato.security.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import com.alsato.security.wifisecurity.ui.activity.WifiSecurityMainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.vast.model.Tracking;
import com.welvelix.common.ui.view.TitleBar;

import com.welvelix.common.track.EventTracker;
import app.home.cards.CardHost;
import app.appmanager.ui.AppListFragment;
import app.appmanager.AppManagerCallback;
import bundleholders.BundleCallbackHolder;
import app.clipboard.ClipboardMonitor;
import clipdatabase.ClipContentDao;
import clipevent.ClipContentChangedEvent;
import bus.EventDispatcher;
import intents.IntentTaskHelper;
import permission.NotificationPermissionHelper;
import player.PlaybackStatus;
import player.PlayerEvents;
import player.PlayerState;
import playerutil.EventFlags;
import playerutil.ListenerRegistry;
import subtitles.CueSet;

import net.pubnative.lite.sdk.contentinfo.AdFeedbackView;
import net.pubnative.lite.sdk.mraid.MRAIDView;

// One listener object shared by many callbacks; "type" selects what each callback does with "target".
public final class DispatchingListener
    implements com.applovin.exoplayer2.l.p_2.a_2, com.applovin.exoplayer2.c.i_2.a_2, listitem.ThinkItem.DialogListener,
    TitleBar.ButtonClickListener, selection.SelectableAdapter.SelectionListener, rxfunctions.ItemConsumer, yq.b, app.home.cards.CardClickListener, seldalor.DeleteGamesTask.DeleteGamesCallback,
    FullSizeScrollView.ScrollListener, seldalor.InitGamesTask.InitGamesCallback, screencheck.ScreenChecker.ScreenCheckListener, ListenerRegistry.IterationFinishedListener, ListenerRegistry.MediaItemListener,
    uievents.EventSource.Callback, bundlecallbacks.BundleCallback, OnCompleteListener, Predicate, toggles.ToggleController.ToggleListener, MRAIDView.OnExpandCreativeFailListener {

    /**
     * Cast afresh in every callback; nothing here checks its class ahead of time.
     */
    public final Object target;
    /**
     * Any value not matched by a case in a switching method falls into that method's default
     * branch, so the default target class is the one required for unlisted values.
     */
    public final int type;

    public DispatchingListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Stores each clip as a new row of clip_content with its timestamp and text, and isviewed set
     * to 0.
     */
    @Override
    public final void accept(final Object obj) {
        final ClipboardMonitor clipboardMonitor = (ClipboardMonitor) this.target;
        final ClipContent clipContent = (ClipContent) obj;
        // A new DAO is built per clip from the monitor's application context; the insert runs on
        // whichever thread delivers the clip.
        final ClipContentDao clipContentDao = new ClipContentDao(clipboardMonitor.appContext);
        final ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", clipContent.timestamp);
        contentValues.put("text", clipContent.text);
        contentValues.put("isviewed", 0);
        // SQLiteDatabase.insert returns -1 on failure, so a negative row id logs the clip and
        // posts nothing.
        if (clipContentDao.dbHelper.getWritableDatabase().insert("clip_content", null, contentValues) < 0L) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Fail to insert clip content, ");
            sb.append(clipContent);
            ClipboardMonitor.logger.error(sb.toString(), null);
        }
        else {
            // The change event is posted only after a successful insert, so subscribers never
            // react to a row that was not written.
            EventDispatcher.getInstance().post(new ClipContentChangedEvent());
        }
    }

    /**
     * Passes a Tracking only when the target's collection b does not already contain it, so items
     * already present are filtered out.
     */
    @Override
    public final boolean test(final Object o) {
        return !((com.smaato.sdk.video.vast.tracking.b)this.target).b.contains((Tracking)o);
    }

    @Override
    public final void invoke(final Object o) {
        // Type 2 hands both objects to com.applovin.exoplayer2.a.a_2.m, type 19 passes the stored
        // playback state, and every other type expects a CueSet target and delivers it through
        // onCues.
        switch (this.type) {
            default: {
                final CueSet cueSet = (CueSet)this.target;
                ((PlayerEvents.Listener)o).onCues(cueSet);
                return;
            }
            case 2: {
                com.applovin.exoplayer2.a.a_2.m((com.applovin.exoplayer2.a.b.a_2)this.target, (com.applovin.exoplayer2.a.b)o);
                return;
            }
            case 19: {
                final PlaybackStatus playbackStatus = (PlaybackStatus)this.target;
                final PlayerEvents.Listener listener = (PlayerEvents.Listener)o;
                listener.onPlaybackStateChanged(playbackStatus.state);
                return;
            }
        }
    }

    /**
     * A fresh EventSet is wrapped around the flags on each call and sent with the player taken
     * from the stored PlayerState.
     */
    @Override
    public final void bindEvents(final Object o, final EventFlags flags) {
        final PlayerState playerState = (PlayerState)this.target;
        final PlayerEvents.Listener listener = (PlayerEvents.Listener)o;
        listener.onEvents(playerState.player, new PlayerEvents.EventSet(flags));
    }

    @Override
    public final void onAppAction() {
        // Type 15 switches the permission manager's title bar into search mode, type 6 opens diary
        // settings, and any other type expects a ScreenshotMainActivity and opens the recycle bin
        // for a result under request code 17.
        switch (this.type) {
            default: {
                final ScreenshotMainActivity screenshotMainActivity = (ScreenshotMainActivity)this.target;
                screenshotMainActivity.startActivityForResult(new Intent((Context)screenshotMainActivity, (Class)ScreenshotRecycleBinActivity.class), 17);
                return;
            }
            case 15: {
                ((PermissionManagerMainActivity)this.target).titleBar.setTitleMode(TitleBar.TitleMode.Search);
                return;
            }
            case 6: {
                final AppDiaryActivity appDiaryActivity = (AppDiaryActivity)this.target;
                appDiaryActivity.startActivity(new Intent((Context)appDiaryActivity, (Class)AppDiarySettingsActivity.class));
                return;
            }
        }
    }

    /**
     * Ignores the clicked view and type; the target must be a CardHost whose context opens the
     * battery info screen.
     */
    @Override
    public final void onClick(final View view) {
        final CardHost cardHost = (CardHost)this.target;
        final Intent intent = new Intent(cardHost.context, (Class)BatteryInfoMainActivity.class);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which the platform requires when an activity
        // is started from a context that is not an Activity, such as an application context.
        if (!(cardHost.context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        cardHost.context.startActivity(intent);
    }

    /**
     * Only logs the removed package name; no UI or data changes happen here.
     */
    @Override
    public final void onDeleted() {
        final GameApp gameApp = (GameApp)this.target;
        final StringBuilder sb = new StringBuilder();
        sb.append("==> onRemoveComplete ");
        sb.append(gameApp.packageName);
        SelmeMexAnimActivity.log.debug(sb.toString());
    }

    /**
     * requestType is never read; only requestCode, interpreted per type, decides the action, and
     * unmatched codes do nothing.
     */
    @Override
    public final void onRequestAction(final int requestType, final int requestCode) {
        switch (this.type) {
            case 4: {
                final AdsDebugActivity adsDebugActivity = (AdsDebugActivity)this.target;
                // Type 4 acts only on request code 14, and only if com.adtiny.core.d.b().c is
                // non-null, in which case its k is called with the activity.
                if (requestCode != 14) {
                    break;
                }
                final com.adtiny.core.a_2 c = com.adtiny.core.d.b().c;
                if (c != null) {
                    c.k((Activity)adsDebugActivity);
                }
                break;
            }
            case 11: {
                final SettingsActivity settingsActivity = (SettingsActivity)this.target;
                // Type 11 example: code 4 opens notification settings, code 5 falls past the inner
                // switch to antivirus settings, and code 102 passes both checks into the inner
                // switch and opens ChooseLanguageActivity; codes such as 7 do nothing.
                if (requestCode == 4) {
                    settingsActivity.startActivity(new Intent((Context)settingsActivity, (Class)NotificationSettingActivity.class));
                    break;
                }
                if (requestCode != 5) {
                    switch (requestCode) {
                        default: {
                            break;
                        }
                        case 103: {
                            settingsActivity.startActivity(new Intent((Context)settingsActivity, (Class)PrivacyActivity.class));
                            break;
                        }
                        case 102: {
                            settingsActivity.startActivity(new Intent((Context)settingsActivity, (Class)ChooseLanguageActivity.class));
                            break;
                        }
                        case 101: {
                            new SettingsActivity.TemperatureUnitDialogFragment().showSafely(settingsActivity, "TemperatureUnitDialogFragment");
                            break;
                        }
                    }
                    break;
                }
                settingsActivity.startActivity(new Intent((Context)settingsActivity, (Class)AntivirusSettingsActivity.class));
                break;
            }
            // Type 5: code 2 opens the ignore list, code 3 opens pattern update and records a
            // click event, and code 4 zeroes two values in the virus_scan preferences.
            case 5: {
                final AntivirusSettingsActivity antivirusSettingsActivity = (AntivirusSettingsActivity)this.target;
                if (requestCode == 2) {
                    antivirusSettingsActivity.startActivity(new Intent((Context)antivirusSettingsActivity, (Class)AntivirusIgnoreListMainActivity.class));
                }
                else if (requestCode == 3) {
                    antivirusSettingsActivity.startActivity(new Intent((Context)antivirusSettingsActivity, (Class)VirusPatternUpdateActivity.class));
                    EventTracker.getInstance().sendEvent("click_check_update_pattern", null);
                }
                else if (requestCode == 4) {
                    // The version code and the last check time are reset through two separate
                    // editors, each applied asynchronously; the null checks only skip a write when
                    // no preferences object is returned.
                    final SharedPreferences sharedPreferences = antivirusSettingsActivity.getSharedPreferences("virus_scan", 0);
                    SharedPreferences.Editor edit;
                    if (sharedPreferences == null) {
                        edit = null;
                    }
                    else {
                        edit = sharedPreferences.edit();
                    }
                    if (edit != null) {
                        edit.putInt("pattern_version_code", 0);
                        edit.apply();
                    }
                    final SharedPreferences sharedPreferences2 = antivirusSettingsActivity.getSharedPreferences("virus_scan", 0);
                    SharedPreferences.Editor edit2;
                    if (sharedPreferences2 == null) {
                        edit2 = null;
                    }
                    else {
                        edit2 = sharedPreferences2.edit();
                    }
                    if (edit2 != null) {
                        edit2.putLong("last_check_virus_pattern_update_time", 0L);
                        edit2.apply();
                    }
                }
                break;
            }
            // Every other type expects a PermissionsDeveloperActivity and maps codes 105 to 111 to
            // permission screens; codes outside that range do nothing.
            default: {
                final PermissionsDeveloperActivity permissionsDeveloperActivity = (PermissionsDeveloperActivity)this.target;
                switch (requestCode) {
                    default: {
                        break;
                    }
                    case 111: {
                        NotificationPermissionHelper.requestPermissionForResult(permissionsDeveloperActivity, 102);
                        break;
                    }
                    case 110: {
                        permissionsDeveloperActivity.startActivityForResult(new Intent("android.os.storage.action.CLEAR_APP_CACHE"), 101);
                        break;
                    }
                    case 109: {
                        // Codes 105, 107 and 109 set pendingPermissionCheck before leaving the
                        // activity, while 106, 108, 110 and 111 leave it unchanged.
                        permissionsDeveloperActivity.pendingPermissionCheck = true;
                        NotificationPermissionHelper.requestSystemSetting((Activity)permissionsDeveloperActivity, 0, false);
                        break;
                    }
                    case 108: {
                        permissionsDeveloperActivity.startActivity(new Intent((Context)permissionsDeveloperActivity, (Class)BindNotificationDialogActivity.class));
                        break;
                    }
                    case 107: {
                        permissionsDeveloperActivity.pendingPermissionCheck = true;
                        NotificationPermissionHelper.requestSpecialAccess((Activity)permissionsDeveloperActivity, 0, false);
                        break;
                    }
                    case 106: {
                        permissionsDeveloperActivity.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
                        break;
                    }
                    case 105: {
                        permissionsDeveloperActivity.pendingPermissionCheck = true;
                        NotificationPermissionHelper.showPermissionGuide((Activity)permissionsDeveloperActivity, false);
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Forwards the bundle unchanged to the holder's delegate; a null delegate would throw here.
     */
    @Override
    public final void onRestoreState(final Bundle bundle) {
        ((BundleCallbackHolder)this.target).delegate.onRestoreState(bundle);
    }

    @Override
    public final void onSelectionChanged() {
        // A fragment that is not attached returns a null activity, and instanceof is false for
        // null, so nothing is refreshed then.
        final FragmentActivity activity = ((AppListFragment)this.target).getActivity();
        if (activity instanceof AppManagerCallback) {
            ((AppManagerCallback)activity).refreshData();
        }
    }

    @Override
    public final void onToggle(final boolean b) {
        // Here the target is itself a ToggleListener, and the value is relayed to it; a null
        // target makes the toggle a no-op.
        final toggles.ToggleController.ToggleListener toggleListener = (toggles.ToggleController.ToggleListener)this.target;
        if (toggleListener != null) {
            toggleListener.onToggle(b);
        }
    }

    @Override
    public final void onWifiAction() {
        ((WifiSecurityMainActivity)this.target).handleCallback();
    }

    /**
     * The task's result is never inspected, so the intent is completed whether the task succeeded,
     * failed or was cancelled.
     */
    @Override
    public final void onComplete(final Task task) {
        IntentTaskHelper.completeIntent((Intent)this.target);
    }

    @Override
    public final void onExpandFailed() {
        AdFeedbackView.a((AdFeedbackView)this.target);
    }

    /**
     * The output buffer must be a com.applovin.exoplayer2.i.k_2, since it is cast before being
     * handed to the target.
     */
    @Override
    public final void releaseOutputBuffer(final com.applovin.exoplayer2.c.i_2 outputBuffer) {
        com.applovin.exoplayer2.i.c_2.a((com.applovin.exoplayer2.i.c_2)this.target, (com.applovin.exoplayer2.i.k_2)outputBuffer);
    }
}
