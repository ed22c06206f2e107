package appstats;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;

import com.alsato.security.antivirus.R;
import com.github.mikephil.charting.charts.BarChart;

import app.ui2.DispatchingClickListener;
import format.DurationFormatter;
import model.AppUsageRecord;
import mvp.HostActivity;
import stats.StatsViewModel;

/**
 * "Screen time" page of the recent apps screen: the total foreground time in the chosen period,
 * a bar chart of it over time and the apps ordered by their screen time.
 */
public class ScanStatsFragment extends Fragment {
    public static final int DEFAULT_MODE = 0;
    public static int mode = DEFAULT_MODE;
    public static int displayMode = DEFAULT_MODE;

    public View rootView;
    public View loadingView;
    public View emptyView;
    public ViewGroup contentView;
    public BarChart barChart;
    public TextView totalTimeText;
    public RecyclerView usageListView;
    /** Largest screen time among the listed apps (the full length of a row's bar). */
    public Long usageSummary = 0L;
    public final Transition transition = new AutoTransition();

    public final ListAdapter<AppUsageRecord, UsageViewHolder> adapter =
            new ListAdapter<AppUsageRecord, UsageViewHolder>(new AppUsageRecord.Diff()) {
                @NonNull
                @Override
                public UsageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return new UsageViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_item_app_usage_time, parent, false));
                }

                @Override
                public void onBindViewHolder(@NonNull UsageViewHolder holder, int position) {
                    AppUsageRecord record = getItem(position);
                    holder.nameView.setText(record.appName);
                    holder.timeView.setText(DurationFormatter.format(record.usageTime));
                    long max = usageSummary == null ? 0L : usageSummary;
                    holder.progressBar.setMax(1000);
                    holder.progressBar.setProgress(max <= 0 ? 0 : (int) (record.usageTime * 1000L / max));
                    try {
                        holder.iconView.setImageDrawable(holder.itemView.getContext().getPackageManager()
                                .getApplicationIcon(record.packageName));
                    } catch (PackageManager.NameNotFoundException e) {
                        holder.iconView.setImageDrawable(null);
                    }
                }
            };

    /** One app row: icon, name, screen time and its share of the largest. */
    public static final class UsageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView timeView;
        public final ProgressBar progressBar;

        public UsageViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            progressBar = itemView.findViewById(R.id.pb_usage);
        }
    }

    /** Runs the action with the host screen's view model, if the host has one. */
    public final void runWithPresenter(Consumer<StatsViewModel> action) {
        FragmentActivity activity = getActivity();
        if (activity instanceof HostActivity && ((HostActivity) activity).getPresenter() instanceof StatsViewModel) {
            action.accept((StatsViewModel) ((HostActivity) activity).getPresenter());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_scan_stats, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView.findViewById(R.id.ll_stat_duration).setOnClickListener(new DispatchingClickListener(this, 16));
        TextView durationText = rootView.findViewById(R.id.tv_stat_duration);
        loadingView = rootView.findViewById(R.id.v_loading);
        emptyView = rootView.findViewById(R.id.v_empty);
        contentView = rootView.findViewById(R.id.ll_content);
        totalTimeText = rootView.findViewById(R.id.tv_total_time);
        barChart = rootView.findViewById(R.id.bar_chart);
        usageListView = rootView.findViewById(R.id.rv_apps);
        usageListView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        usageListView.setAdapter(adapter);
        runWithPresenter(viewModel -> new StatsConsumer(0, this, durationText).accept(viewModel));
    }
}
