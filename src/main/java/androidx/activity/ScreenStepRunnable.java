package androidx.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.home.HomeFragment;
import app.home.cards.TaskResultFragment;
import app.iap.BillingManager;
import app.security.scan.IgnoreListManager;
import app.security.scan.VirusScanManager;
import app.telsara.listener.PermissionGuideAnimationListener;

import com.alsato.security.antivirus.R;
import com.alsato.security.antivirus.ui.activity.RealtimeVirusDetectedActivity;
import com.alsato.security.antivirus.ui.presenter.AntivirusMainPresenter;
import com.alsato.security.main.ui.activity.InitEngineActivity;
import com.alsato.security.telsara.ui.activity.NotificationPermissionEnableGuideActivity;
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import com.welvelix.license.ui.presenter.IabItemsErrorHandler;
import com.welvelix.license.ui.presenter.IabQueryCallback;

import contract.MainView;

import model.InitEngineItem;
import model.ScanResult2;

import upgrade.LicenseUpgradeView;

/**
 * Merged runnable of the app (group d). Kind 4: the antivirus scan found text in the clipboard;
 * 5: the detected app goes on the antivirus ignore list (run on its own thread); 7: the task result
 * page flies its check mark onto the result icon; 10: the fourth row of the engine-init list
 * (storage); 11: the home pager hints that it can be swiped; 14: the notification-access guide
 * slides in; 16: every Wi-Fi check has reported, so the screen gets all results; 28: the product
 * query got no list; 29: loading the store items failed, so the upgrade screen says so.
 */
public final class ScreenStepRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ScreenStepRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * The enclosing instance of an anonymous or inner class (its synthetic this$N field), for the
     * lambdas that were posted from inside an anonymous listener or an inner view holder.
     */
    public static Object outerOf(Object inner) {
        // javac names it this$0 for a class nested one level deep, this$1 one level further, ...
        for (Field field : inner.getClass().getDeclaredFields()) {
            if (field.isSynthetic() && field.getName().startsWith("this$")) {
                return fieldOf(inner, field.getName());
            }
        }
        return fieldOf(inner, "this$0");
    }

    public static Object fieldOf(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No field " + name + " in " + owner.getClass(), e);
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                VirusScanManager scanManager = (VirusScanManager) target;
                AntivirusMainPresenter.ScanListenerImpl listener = (AntivirusMainPresenter.ScanListenerImpl) scanManager.listener;
                if (listener != null) {
                    listener.onClipboardRiskFound();
                }
                return;
            }
            case 5: {
                RealtimeVirusDetectedActivity activity = (RealtimeVirusDetectedActivity) target;
                if (activity.scanResult != null) {
                    IgnoreListManager.getInstance(activity.getApplicationContext()).addIgnoredApp(activity.scanResult.packageName);
                }
                return;
            }
            case 7: {
                // Moves and scales the transition mark onto the result icon while the background
                // fades, in 500 ms; CardAnimatorListener shows the real icon at the end.
                TaskResultFragment fragment = (TaskResultFragment) target;
                Context context = fragment.getContext();
                if (context == null || fragment.iconView == null) {
                    return;
                }
                ImageView mark = fragment.transitionOk;
                int[] location = new int[2];
                fragment.iconView.getLocationInWindow(location);
                int statusBarHeight = 0;
                int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resId > 0) {
                    statusBarHeight = context.getResources().getDimensionPixelSize(resId);
                }
                float scale = (float) fragment.iconView.getWidth() / mark.getWidth();
                // Before layout both widths can be 0, and 0/0 is NaN.
                if (Float.isNaN(scale) || Float.isInfinite(scale)) {
                    scale = 1.0F;
                }
                mark.setPivotX(0);
                mark.setPivotY(0);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(
                        ObjectAnimator.ofFloat(mark, View.X, mark.getX(), location[0]),
                        ObjectAnimator.ofFloat(mark, View.Y, mark.getY(), location[1] - statusBarHeight),
                        ObjectAnimator.ofFloat(mark, View.SCALE_X, scale),
                        ObjectAnimator.ofFloat(mark, View.SCALE_Y, scale),
                        ObjectAnimator.ofFloat(fragment.transitionBg, View.ALPHA, 1.0F, 0.0F));
                set.setDuration(500L);
                set.addListener(new app.home.cards.CardAnimatorListener(fragment));
                set.start();
                return;
            }
            case 10: {
                InitEngineActivity activity = (InitEngineActivity) target;
                StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
                long total = statFs.getTotalBytes();
                long used = total - statFs.getAvailableBytes();
                activity.items.add(new InitEngineItem(activity.getString(R.string.storage),
                        Formatter.formatFileSize(activity, used) + " / " + Formatter.formatFileSize(activity, total)));
                activity.adapter.notifyDataSetChanged();
                activity.recyclerView.smoothScrollToPosition(activity.adapter.getItemCount() - 1);
                return;
            }
            case 11: {
                // On the first page the pager is dragged half a screen and back, showing that the
                // next page is there.
                final HomeFragment fragment = (HomeFragment) target;
                if (fragment.getContext() == null || fragment.contentViewPager.getCurrentItem() != 0) {
                    return;
                }
                fragment.animateFakeDrag(false);
                fragment.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fragment.getContext() != null) {
                            fragment.animateFakeDrag(true);
                        }
                    }
                }, 700L);
                return;
            }
            case 14: {
                // The guide slides up from below the screen; PermissionGuideAnimationListener
                // starts its own animation when it is in place.
                NotificationPermissionEnableGuideActivity activity = (NotificationPermissionEnableGuideActivity) target;
                View guide = activity.guideView;
                float height = guide.getHeight() > 0 ? guide.getHeight() : activity.getResources().getDisplayMetrics().heightPixels / 3F;
                ObjectAnimator animator = ObjectAnimator.ofFloat(guide, View.TRANSLATION_Y, height, 0F);
                animator.setDuration(500L);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addListener(new PermissionGuideAnimationListener(activity));
                animator.start();
                return;
            }
            case 16: {
                // Posted from the anonymous result consumer of startScan: its outer presenter and
                // its result list are read from it.
                WifiSecurityMainPresenter presenter = target instanceof WifiSecurityMainPresenter
                        ? (WifiSecurityMainPresenter) target : (WifiSecurityMainPresenter) outerOf(target);
                List<ScanResult2> results = target instanceof WifiSecurityMainPresenter
                        ? new ArrayList<ScanResult2>() : new ArrayList<ScanResult2>((List<ScanResult2>) fieldOf(target, "results"));
                MainView view = (MainView) presenter.view;
                if (view != null) {
                    view.showScanComplete(results);
                }
                return;
            }
            case 28: {
                BillingManager.LOG.error("Query sku details got no list", null);
                ((IabQueryCallback) (BillingManager.ProductCallback) target).onBillingError();
                return;
            }
            default: {
                IabItemsErrorHandler handler = (IabItemsErrorHandler) target;
                LicenseUpgradeView view = (LicenseUpgradeView) handler.presenter.view;
                if (view != null) {
                    view.hideLoading();
                    view.showLoadingFailed();
                }
                return;
            }
        }
    }
}
