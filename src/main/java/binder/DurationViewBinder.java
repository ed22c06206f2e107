package binder;

import android.widget.TextView;

import androidx.core.util.Consumer;

import appstats.LaunchCountObserver;
import appstats.LaunchTotalsObserver;
import appstats.RecentAppLaunchFragment;
import stats.StatsViewModel;

/**
 * Binds the launches page to the view model: the period label (which also reloads launches when
 * the period changes) and the launch totals and list.
 */
public final class DurationViewBinder implements Consumer<StatsViewModel> {
    public final RecentAppLaunchFragment fragment;
    public final TextView durationView;
    public final TextView totalView;
    public final TextView foregroundView;
    public final TextView backgroundView;

    public DurationViewBinder(RecentAppLaunchFragment fragment, TextView durationView, TextView totalView,
                              TextView foregroundView, TextView backgroundView) {
        this.fragment = fragment;
        this.durationView = durationView;
        this.totalView = totalView;
        this.foregroundView = foregroundView;
        this.backgroundView = backgroundView;
    }

    @Override
    public void accept(StatsViewModel viewModel) {
        viewModel.getLaunchesRange().observe(fragment.getViewLifecycleOwner(), new LaunchCountObserver(fragment, durationView));
        viewModel.getLaunchInfos().observe(fragment.getViewLifecycleOwner(),
                new LaunchTotalsObserver(fragment, totalView, foregroundView, backgroundView));
    }
}
