/*
 * Dispatches a click to one of three actions chosen by the mode given at construction, casting
 * target and data to the types that mode expects. Mode 0 opens the system app-details settings
 * screen for a launch item's package. Mode 1 toggles a screenshot's selection, and any other mode
 * clears a title bar's search field.
 */
package appstats;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.adtiny.core.AdHelper;
import com.alsato.security.common.ui.view.ImageCheckBox;
import com.alsato.security.calvovia.model.ScreenshotImage;
import com.alsato.security.calvovia.ui.activity.ScreenshotMainActivity;
import com.welvelix.common.ui.view.TitleBar;

import java.util.Collections;

import app.calvovia.view.ScreenshotSelectionView;
import logging.CrashReporter;
import model.AppLaunchItem;

public final class ClickHandler implements View.OnClickListener
{
    /**
     * Picks the branch in onClick; target and data must match that branch's casts, or a
     * ClassCastException is thrown on click.
     */
    public final int mode;

    public ClickHandler(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.data = obj2;
    }

    public final Object target;

    public final Object data;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i10 = this.mode;
        Object obj = this.data;
        Object obj2 = this.target;
        switch (i10) {
            case 0:
                RecentAppLaunchFragment.AppViewHolder appViewHolder = (RecentAppLaunchFragment.AppViewHolder) obj2;
                AppLaunchItem appLaunchItem = (AppLaunchItem) obj;
                Fragment fragment = appViewHolder.getFragment();
                FragmentActivity activity = fragment.getActivity();
                // A fragment no longer attached has no activity, and then the click does nothing.
                if (activity != null) {
                    AdHelper.getInstance().getClass();
                    AdHelper.prepareExternalLaunch();
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", appLaunchItem.packageName, null));
                    intent.addCategory("android.intent.category.DEFAULT");
                    try {
                        fragment.startActivity(intent);
                        // Posted on the row view 500 ms later, and only if startActivity did not
                        // throw.
                        appViewHolder.itemView.postDelayed(new androidx.core.widget.DelayedStepRunnable(activity, 16), 500L);
                    } catch (Exception e) {
                        // A failure to open settings, such as no matching activity, is reported
                        // instead of crashing the click.
                        CrashReporter.getInstance().report(e);
                    }
                }
                return;
            case 1:
                ScreenshotMainActivity.ScreenshotAdapter.ImageViewHolder imageViewHolder = (ScreenshotMainActivity.ScreenshotAdapter.ImageViewHolder) obj2;
                ScreenshotImage screenshotImage = (ScreenshotImage) obj;
                ImageCheckBox imageCheckBox = imageViewHolder.checkBox;
                // The toggle must come first, because the presenter is then given the new checkbox
                // state for just this one image.
                imageCheckBox.toggle();
                ((ScreenshotSelectionView) ((ScreenshotMainActivity) imageViewHolder.itemView.getContext()).getPresenter()).setSelectedAll(Collections.singletonList(screenshotImage), imageCheckBox.isChecked());
                return;
            default:
                TitleBar titleBar = (TitleBar) obj2;
                TitleBar.SearchBar searchBar = (TitleBar.SearchBar) obj;
                int i12 = TitleBar.DEFAULT_MODE;
                titleBar.getClass();
                // The text is cleared before the optional listener runs, so that listener sees an
                // empty field.
                searchBar.inputView.setText((CharSequence) null);
                View.OnClickListener onClickListener = titleBar.clearSearchListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                return;
        }
    }
}
