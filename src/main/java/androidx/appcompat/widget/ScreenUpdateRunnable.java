package androidx.appcompat.widget;

import android.os.Build;
import android.view.View;

import app.iap.BillingManager;
import app.security.scan.VirusScanManager;
import app.telsara.listener.MainAnimationListener;

import com.alsato.security.antivirus.R;
import com.alsato.security.antivirus.ui.presenter.AntivirusMainPresenter;
import com.alsato.security.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import com.alsato.security.main.ui.activity.InitEngineActivity;
import com.alsato.security.main.ui.activity.LandingActivity;

import model.InitEngineItem;

/**
 * Merged runnable of the app (group i). The kind says which screen posted it and target is that
 * screen or helper:
 * 4 the antivirus file scan has ended; 7 the second row of the engine-init list (OS version);
 * 8 the landing screen's delayed step, which goes on to the init or main screen; 10 the notification
 * clean result animation has ended, so the result page follows; 11 the screenshot recycle bin was
 * emptied or restored, so the list is refreshed; 22 the subscription query failed.
 */
public final class ScreenUpdateRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ScreenUpdateRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                VirusScanManager scanManager = (VirusScanManager) target;
                AntivirusMainPresenter.ScanListenerImpl listener = (AntivirusMainPresenter.ScanListenerImpl) scanManager.listener;
                if (listener != null) {
                    listener.onFileScanFinished();
                }
                return;
            }
            case 7: {
                InitEngineActivity activity = (InitEngineActivity) target;
                activity.items.add(new InitEngineItem(activity.getString(R.string.text_system_os_version), "Android " + Build.VERSION.RELEASE));
                activity.adapter.notifyDataSetChanged();
                activity.recyclerView.smoothScrollToPosition(activity.adapter.getItemCount() - 1);
                return;
            }
            case 8: {
                LandingActivity activity = (LandingActivity) target;
                // The ad callback path checks this too: a screen already leaving does not navigate.
                if (activity.isFinishing()) {
                    return;
                }
                activity.goToInitOrMain();
                activity.finish();
                return;
            }
            case 10: {
                MainAnimationListener listener = (MainAnimationListener) target;
                listener.activity.showAdWithDelay();
                return;
            }
            case 11: {
                ScreenshotRecycleBinActivity activity = (ScreenshotRecycleBinActivity) target;
                activity.adapter.notifyDataSetChanged();
                activity.updateButtons();
                // With nothing left in the bin, the empty view replaces the list.
                if (activity.getPresenter().getFiles().isEmpty()) {
                    activity.mainView.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                BillingManager.PriceQueryListener listener = (BillingManager.PriceQueryListener) target;
                BillingManager.LOG.error("Query subs purchases failed", null);
                listener.onQueryFailed(BillingManager.BillingError.Misc);
                return;
            }
        }
    }
}
