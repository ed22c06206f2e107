package androidx.compose.ui.platform;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import app.calvovia.view.ScreenshotSelectionView;
import app.home.HomeFragment;
import app.security.scan.VirusScanManager;

import com.alsato.security.antivirus.R;
import com.alsato.security.calvovia.model.ScreenshotImage;
import com.alsato.security.calvovia.ui.activity.ScreenshotMainActivity;
import com.alsato.security.main.ui.activity.LandingActivity;
import com.alsato.security.networktraffic.ui.activity.NetworkTrafficMainActivity;

/**
 * Merged runnable of the app (group d). Kind 5: the quiet antivirus scan callback reports a
 * damaged scan server (the developer switch "Toast when server corrupted" is on); 8: no app-open
 * interstitial came in time, so the landing screen goes on; 11: the home page scrolls down to the
 * feature grid after a tap on the slide-up hint; 14: the traffic list goes back to the top after a
 * sort change; 16: the screenshot list is ready: the spinner goes, the list, the select-all box
 * (its check and the count chosen) and the clean button follow the selection.
 */
public final class ScreenActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ScreenActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                VirusScanManager.ScanCallbackSilent callback = (VirusScanManager.ScanCallbackSilent) target;
                Toast.makeText(callback.outer.context, "Server corrupted", Toast.LENGTH_SHORT).show();
                return;
            }
            case 8: {
                LandingActivity activity = (LandingActivity) target;
                LandingActivity.LOG.debug("App open interstitial not loaded in time");
                activity.onAfterAppOpenAd();
                return;
            }
            case 11: {
                HomeFragment fragment = (HomeFragment) target;
                fragment.scrollView.smoothScrollTo(0, fragment.featuresGridView.getTop());
                return;
            }
            case 14:
                ((NetworkTrafficMainActivity) target).appList.smoothScrollToPosition(0);
                return;
            default: {
                ScreenshotMainActivity activity = (ScreenshotMainActivity) target;
                activity.loadingView.setVisibility(View.GONE);
                ScreenshotSelectionView presenter = activity.getPresenter();
                List<ScreenshotImage> all = presenter.getScreenshots();
                ArrayList selected = presenter.getSelectedScreenshots();
                activity.selectAllCheckBox.setChecked(!all.isEmpty() && selected.size() == all.size());
                activity.selectAllCheckBox.setText(activity.getString(R.string.title_selected_count, selected.size()));
                activity.cleanButton.setEnabled(!selected.isEmpty());
                activity.adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
