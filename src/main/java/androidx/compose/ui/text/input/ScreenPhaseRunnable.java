package androidx.compose.ui.text.input;

import android.os.Build;
import android.view.View;

import app.security.scan.VirusScanManager;

import com.alsato.security.antivirus.R;
import com.alsato.security.antivirus.ui.presenter.AntivirusMainPresenter;
import com.alsato.security.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import com.alsato.security.main.ui.activity.InitEngineActivity;
import com.alsato.security.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

import model.InitEngineItem;

import speedtestview.NetworkSpeedTestView;

/**
 * Merged runnable of the app (group b). Kind 4: the antivirus scan is over and the result goes to
 * the screen; 7: the third row of the engine-init list (CPU); 9: the speed test's download phase
 * starts; 12: the screenshot recycle bin is busy, so its list is hidden while it works.
 */
public final class ScreenPhaseRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ScreenPhaseRunnable(Object target, int kind) {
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
                    listener.onScanFinished();
                }
                return;
            }
            case 7: {
                InitEngineActivity activity = (InitEngineActivity) target;
                activity.items.add(new InitEngineItem(activity.getString(R.string.cpu), Build.HARDWARE));
                activity.adapter.notifyDataSetChanged();
                activity.recyclerView.smoothScrollToPosition(activity.adapter.getItemCount() - 1);
                return;
            }
            case 9: {
                NetworkSpeedTestPresenter presenter = (NetworkSpeedTestPresenter) target;
                NetworkSpeedTestView view = (NetworkSpeedTestView) presenter.view;
                if (view != null) {
                    view.onDownloadTestStart();
                }
                return;
            }
            default: {
                ScreenshotRecycleBinActivity activity = (ScreenshotRecycleBinActivity) target;
                activity.emptyView.setVisibility(View.GONE);
                activity.mainView.setVisibility(View.INVISIBLE);
                return;
            }
        }
    }
}
