/*
 * Handles a change of the selected stat duration on the recent launches screen. It writes the
 * duration label and puts the screen into its loading state with an empty list. It then asks the
 * view model to reload app launches.
 */
package appstats;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import java.util.ArrayList;

import model.AppLaunchItem;
import mvp.HostActivity;
import networktraffic.usage.RecentAppScanner;
import stats.StatsViewModel;

public final class LaunchCountObserver implements Observer
{
    public final RecentAppLaunchFragment fragment;

    public LaunchCountObserver(RecentAppLaunchFragment recentAppLaunchFragment, TextView textView) {
        this.fragment = recentAppLaunchFragment;
        this.durationTextView = textView;
    }

    public final TextView durationTextView;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Integer num = (Integer) obj;
        RecentAppLaunchFragment recentAppLaunchFragment = this.fragment;
        Context context = recentAppLaunchFragment.rootView.getContext();
        String durationText = RecentAppScanner.getDurationLabel(num, context);
        this.durationTextView.setText(durationText);
        recentAppLaunchFragment.loadingView.setVisibility(0);
        recentAppLaunchFragment.emptyView.setVisibility(8);
        ArrayList<AppLaunchItem> arrayList = new ArrayList<>();
        recentAppLaunchFragment.adapter.submitList(arrayList);
        // Mode 0 of the styler calls loadAppLaunches on the view model it receives.
        PopupTextStyler popupTextStyler = new PopupTextStyler(0);
        FragmentActivity activity = recentAppLaunchFragment.getActivity();
        // The reload runs only when the host activity's presenter is a StatsViewModel; otherwise
        // the loading view stays visible and no data is requested.
        if (activity instanceof HostActivity) {
            HostActivity hostActivity = (HostActivity) activity;
            if (hostActivity.getPresenter() instanceof StatsViewModel) {
                popupTextStyler.accept((StatsViewModel) hostActivity.getPresenter());
            }
        }
    }
}
