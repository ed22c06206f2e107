/*
 * Routes callbacks from many unrelated listener and task interfaces to one target object, using a
 * single class so that one instance can be handed wherever any of those interfaces is expected.
 * The constructor stores a target and an integer type, and each method casts the target to the
 * class that method expects. Methods with a switch use the type to choose between several target
 * classes; methods without one ignore the type. Callers must therefore pair each type with a
 * target of the matching runtime class, or the cast throws ClassCastException. No state is shared
 * between calls beyond these two final fields.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import androidx.core.util.Predicate;

import com.alsato.security.applock.ui.activity.AppLockMainActivity;
import com.alsato.security.applock.ui.activity.AppLockSettingsActivity;
import com.alsato.security.applock.ui.activity.SecurityQuestionActivity;
import com.alsato.security.emptyfolder.ui.activity.CleanEmptyFolderActivity;
import com.alsato.security.selmemex.ui.activity.SelmeMexMainActivity;
import com.alsato.security.junkclean.ui.activity.CleanJunkActivity;
import com.alsato.security.main.ui.activity.NotificationSettingActivity;
import com.alsato.security.main.ui.view.AdvancedToolsGridView;
import com.alsato.security.screencheck.ui.activity.ScreenCheckActivity;
import com.alsato.security.calvovia.model.ScreenshotImage;
import com.alsato.security.toolbar.ui.activity.ToolbarSettingActivity;
import com.alsato.security.melmerel.ui.activity.FileRecycleBinActivity;
import com.alsato.security.melmerel.ui.activity.MelmeRelMainActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.inmobi.media.cx;
import com.welvelix.common.ui.view.TitleBar;

import java.io.File;

import net.pubnative.lite.sdk.interstitial.activity.HyBidInterstitialActivity;
import net.pubnative.lite.sdk.views.CloseableContainer;

import org.json.JSONArray;
import org.json.JSONException;

import app.calvovia.view.ScreenshotSelectionView;
import applock.AppLockSession;
import base.ScreenCheckController;
import tk.g0_2;
import uf.d0_2;
import uf.e1_2;

public final class DispatchCallback implements retry.RetryPolicy.RetryListener, com.applovin.exoplayer2.l.p_2.a_2, TitleBar.OnTitleClickListener, listitem.ThinkItem.DialogListener, permission.PermissionRequestHelper.MediaListener, screencontrol.ScreenCheckPanel.ScreenCheckListener, AdvancedToolsGridView.ToolFilter, Predicate, rf.b.a_2, qf.m_2.a_2, lh.o_2.a_2, lh.h_2, Continuation, OnCompleteListener, OnFailureListener, com.inmobi.media.y_2, applock.AppLockChecker.AppLockCallback, CloseableContainer.OnCloseListener {
    /**
     * Selector read only by the methods that switch on it (run, onDialogAction, onClickStart,
     * invoke, then); any value a switch does not list falls into that method's default branch.
     */
    public final int type;
    /**
     * Receiver of every callback, cast per method or per type branch, so its runtime class must
     * match what the branch chosen by type expects.
     */
    public final Object target;

    public DispatchCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            // Type 6 rebuilds the empty-folder result page from the runnable's activity fields,
            // passing the literal arguments 12 and 0 through unchanged.
            case 6:
                ((CleanEmptyFolderActivity.ResultRunnable) target).activity.showResultPage(12, ((CleanEmptyFolderActivity.ResultRunnable) target).activity.resultInfo, ((CleanEmptyFolderActivity.ResultRunnable) target).activity.tracker, ((CleanEmptyFolderActivity.ResultRunnable) target).activity.okIcon, 0);
                return;
            // Every type other than 6 treats the target as the junk-clean result runnable.
            default:
                ((CleanJunkActivity.ResultRunnable) target).activity.showResultPage();
                return;
        }
    }

    @Override
    public void accept(Object p0) {
        ((com.google.android.exoplayer2.drm.e_2.a_2) p0).e((Exception) target);
    }

    @Override
    public Object apply(Object p0) {
        // Reads rows from the cursor's current position until moveToNext returns false, so an
        // empty cursor makes no calls; column 0 must hold an int and column 1 a string, and each
        // row is reported to the target with MESSAGE_TOO_OLD.
        Cursor cursor = (Cursor) p0;
        while (cursor.moveToNext()) {
            int anInt = cursor.getInt(0);
            String string = cursor.getString(1);
            ((qf.m_2) target).a(anInt, mf.c_2.a_2.MESSAGE_TOO_OLD, string);
        }
        return null;
    }

    @Override
    public boolean isAllowed(String p0) {
        return ((AppLockSession) target).passwordChecker.isAllowed(p0);
    }

    @Override
    public void onDialogAction(int p0, int p1) {
        // The first argument is ignored; the second is the id of the chosen item, and ids that no
        // branch lists do nothing.
        int type = this.type;
        Object target = this.target;
        switch (type) {
            // For type 4, item 101 opens the lock-type chooser dialog and item 104 opens the
            // security question screen.
            case 4:
                AppLockSettingsActivity activity = ((AppLockSettingsActivity) target);
                if (p1 != 101) {
                    if (p1 == 104) {
                        ((AppLockSettingsActivity) target).startActivity(new Intent((Context) target, SecurityQuestionActivity.class));
                    }
                    return;
                }
                AppLockSettingsActivity.ChooseLockTypeDialog dialog = new AppLockSettingsActivity.ChooseLockTypeDialog();
                dialog.showSafely(activity, "ChooseLockTypeDialogFragment");
                return;
            // Any other type treats the target as the notification settings screen: 99 opens
            // toolbar settings, 100 the reminder frequency dialog, 102 the clean threshold dialog.
            default:
                NotificationSettingActivity activity2 = ((NotificationSettingActivity) target);
                if (p1 != 99) {
                    if (p1 != 100) {
                        if (p1 == 102) {
                            NotificationSettingActivity.SizeThresholdDialogFragment dialog1 = new NotificationSettingActivity.SizeThresholdDialogFragment();
                            dialog1.showSafely(activity2, "CleanThresholdDialogFragment");
                        }
                    } else {
                        NotificationSettingActivity.FrequencyDialogFragment dialog2 = new NotificationSettingActivity.FrequencyDialogFragment();
                        dialog2.showSafely(activity2, "ReminderFrequencyDialogFragment");
                    }
                } else {
                    ((NotificationSettingActivity) target).startActivity(new Intent((Context) target, ToolbarSettingActivity.class));
                }

                return;
        }
    }

    @Override
    public Object execute() {
        // Passes each element returned by the target's lookup to its handler with the fixed flag
        // 1, then returns null as the result.
        for (jf.s_2 os : ((pf.k_2) target).b.G()) {
            ((pf.k_2) target).c.a(os, 1);
        }
        return null;
    }

    @Override
    public void onClickStart() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            // Type 3 opens app-lock settings from the app-lock main screen.
            case 3:
                AppLockMainActivity activity = ((AppLockMainActivity) target);
                activity.startActivity(new Intent(activity, AppLockSettingsActivity.class));
                return;
            case 7:
                SelmeMexMainActivity activity1 = ((SelmeMexMainActivity) target);
                // The dialog is given shud_cancel_finish set to false before it is shown.
                Bundle arguments = new Bundle();
                arguments.putBoolean("shud_cancel_finish", false);
                SelmeMexMainActivity.SuggestCreateGameShortcutDialog dialog = new SelmeMexMainActivity.SuggestCreateGameShortcutDialog();
                dialog.setArguments(arguments);
                dialog.showSafely(activity1, "SuggestCreateGameShortcutDialogFragment");
                return;
            case 11:
                // The animating flag blocks a second toggle while a fade is still running; it is
                // set before the fade starts and the end listener receives the activity.
                if (!((ScreenCheckActivity) target).animating) {
                    // When the palette is hidden it fades in to full opacity; when it is already
                    // shown, hidePalette handles the reverse.
                    if (!((ScreenCheckActivity) target).paletteShown) {
                        ((ScreenCheckActivity) target).animating = true;
                        ((ScreenCheckActivity) target).paletteView.animate().alpha(1.0F).setListener(new animation.AnimationEndListener((ScreenCheckActivity) target)).start();
                    } else {
                        ((ScreenCheckActivity) target).hidePalette();
                    }
                }
                return;
            // Any type other than 3, 7 or 11 opens the recycle bin from the target main screen.
            default:
                MelmeRelMainActivity activity3 = ((MelmeRelMainActivity) target);
                activity3.startActivity(new Intent(activity3, FileRecycleBinActivity.class));
                return;
        }
    }

    @Override
    public void finish() {
        cx.a((cx) target);
    }

    @Override
    public void setEnabled(boolean p0) {
        ((ScreenCheckController) target).updateState(p0);
    }

    @Override
    public void onDismiss() {
        ((ComponentHolder) target).component.update();
    }

    @Override
    public void invoke(Object p0) {
        // The argument is the listener being notified, and the target supplies the value passed to
        // it.
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 1:
                com.applovin.exoplayer2.a.a_2.I((com.applovin.exoplayer2.a.b.a_2) target, (com.applovin.exoplayer2.a.b) p0);
                return;
            case 16:
                ((e1_2.c_2) p0).onAvailableCommandsChanged(((d0_2) target).I);
                break;
            // Type 17 passes the target itself as the new video size.
            case 17:
                ((e1_2.c_2) p0).onVideoSizeChanged(((mh.o_2) target));
                break;
            // Any other type only signals that DRM keys were loaded; the target is not used.
            default:
                ((vf.b) p0).onDrmKeysLoaded();
                break;
        }
    }

    @Override
    public void onClose() {
        ((HyBidInterstitialActivity) target).dismiss();
    }

    @Override
    public void onComplete(Task task) {
        ((g0_2.a_2) target).b.trySetResult((Object)null);
    }

    @Override
    public void onFailure(Exception e) {
        RemoteConfigManager.b((RemoteConfigManager)target, e);
    }

    @Override
    public boolean test(Object p0) {
        // The argument must be a ScreenshotImage; the result is the view's current selection state
        // for that image.
        return ((ScreenshotSelectionView) target).isSelected((ScreenshotImage) p0);
    }

    @Override
    public Object then(Task task) {
        // Both branches return the task's success flag, boxed as a Boolean, so the next step in
        // the chain sees only whether this task succeeded.
        int type = this.type;
        Object target = this.target;
        switch (type) {
            // On success, type 20 logs the enqueued report and deletes its file; a failed delete
            // is only logged and does not change the returned value, and on task failure the
            // exception is logged with a warning.
            case 20:
                boolean successful = task.isSuccessful();
                if (successful) {
                    vj.c0_2 report = (vj.c0_2) task.getResult();
                    cq.a_2 logger = cq.a_2.g;
                    logger.r("Crashlytics report successfully enqueued to DataTransport: " + report.c());
                    File file = report.b();
                    if (file.delete()) {
                        logger.r("Deleted report file: " + file.getPath());
                    } else {
                        logger.Y("Crashlytics could not delete report file: " + file.getPath(), null);
                    }
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                }
                return successful;
            // Any other type treats the target as the remote config fetcher; a failed task returns
            // false and does nothing else.
            default:
                jl.e_2 fetcher = ((jl.e_2) target);
                boolean successful3 = task.isSuccessful();
                if (successful3) {
                    kl.c_2 holder = fetcher.d;
                    // The replacement with an already-completed task is made while holding the
                    // holder's monitor, and holder.b.a() runs after the lock is released.
                    synchronized (holder) {
                        holder.c = Tasks.forResult(null);
                    }
                    holder.b.a();
                    if (task.getResult() != null) {
                        JSONArray response = ((kl.d) task.getResult()).d;
                        jj.c_2 updater = fetcher.b_3;
                        // With no updater, the experiment data in the response is skipped; parse
                        // or update errors are logged and not rethrown, so the method still
                        // returns true.
                        if (updater != null) {
                            try {
                                updater.c(jl.e_2.f(response));
                            } catch (JSONException ex) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", ex);
                            } catch (jj.a_2 ex) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", ex);
                            }
                        }
                    } else {
                        // A successful task with a null result is logged as an error and still
                        // returns true.
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }

                }
                return successful3;
        }
    }
}
