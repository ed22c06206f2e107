package recyclebin;

import android.view.View;

import com.alsato.security.melmerel.ui.activity.RecycledFilePreviewActivity;

/**
 * A tap on the previewed photo shows or hides the title bar (full screen view).
 */
public final class FullscreenClickListener implements View.OnClickListener {
    public final RecycledFilePreviewActivity activity;

    public FullscreenClickListener(RecycledFilePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.controlsShown = !activity.controlsShown;
        activity.fullscreenEnabled = !activity.controlsShown;
        if (activity.titleBar != null) {
            activity.titleBar.setVisibility(activity.controlsShown ? View.VISIBLE : View.GONE);
        }
    }
}
