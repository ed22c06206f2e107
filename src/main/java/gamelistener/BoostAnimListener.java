package gamelistener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.alsato.security.selmemex.ui.activity.SelmeMexAnimActivity;

/**
 * The boost animation of the game booster: while it runs the boosting view shows; when it ends the
 * game is marked boosted, the guarded state shows and the game is launched.
 */
public class BoostAnimListener extends AnimatorListenerAdapter {
    public final SelmeMexAnimActivity activity;

    public BoostAnimListener(SelmeMexAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.startTime = System.currentTimeMillis();
        if (activity.boostingView != null) {
            activity.boostingView.setVisibility(View.VISIBLE);
        }
        if (activity.guardedStateView != null) {
            activity.guardedStateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (activity.isFinishing() || activity.boosted) {
            return;
        }
        activity.boosted = true;
        if (activity.boostingView != null) {
            activity.boostingView.setVisibility(View.GONE);
        }
        if (activity.guardedStateView != null) {
            activity.guardedStateView.setVisibility(View.VISIBLE);
        }
        if (activity.gameApp != null) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(activity.gameApp.packageName, activity.gameApp.activityName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                SelmeMexAnimActivity.log.error("Fail to start game " + activity.gameApp.packageName, e);
            }
        }
        activity.finish();
    }
}
