/*
 * Lists recently launched apps by launch count, switchable between total, foreground-only and
 * background-only counts. LaunchTotalsObserver fills items with the full list. showLaunchType then
 * filters and sorts a copy for the chosen type, clears the adapter and hands the copy to a
 * runnable posted 200 ms later. The adapter reads launchType while binding, so each row's count
 * follows the selected type. Each row's stop button opens that app's system settings through
 * ClickHandler mode 0.
 */
package appstats;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.b.f0_2;
import com.alsato.security.antivirus.R;

import java.util.ArrayList;
import java.util.Collections;

import app.anim.ActionClickListener;
import app.anim.ActivityClickListener;
import app.anim.MultiActionClickListener;
import app.anim.ViewClickListener;
import app.transition.SlideFadeTransition;
import binder.DurationViewBinder;
import device.AppUtils;
import device.CollectionUtils2;
import imageloader.ImageLoader;
import common.Logger;
import model.AppLaunchItem;
import mvp.HostActivity;
import sorting.ItemComparator;
import stats.StatsViewModel;
import util.StringUtils;

public class RecentAppLaunchFragment extends Fragment
{
    public static final int DEFAULT_MODE = 0;

    /**
     * Row holder for one app; as an inner class it reaches the fragment through getFragment, which
     * the stop click uses to start the settings screen.
     */
    public final class AppViewHolder extends RecyclerView.ViewHolder {

        public static final int DEFAULT_MODE = 0;

        public final TextView appNameText;

        public final ImageView appLogoImage;

        public final TextView launchCountText;

        public final View stopButton;

        public AppViewHolder(ViewGroup viewGroup) {
            super(StringUtils.inflate(viewGroup, R.layout.list_item_recent_app_launch, viewGroup, false));
            this.appNameText = (TextView) this.itemView.findViewById(R.id.tv_app_name);
            this.appLogoImage = (ImageView) this.itemView.findViewById(R.id.iv_app_logo);
            this.launchCountText = (TextView) this.itemView.findViewById(R.id.tv_launch_time);
            this.stopButton = this.itemView.findViewById(R.id.btn_stop);
        }

        public RecentAppLaunchFragment getFragment() {
            return RecentAppLaunchFragment.this;
        }
    }

    public View totalLaunchesView;

    public View foregroundLaunchesView;

    public View backgroundLaunchesView;

    public RecyclerView appsRecyclerView;

    public View rootView;

    /**
     * 0 means total, 1 foreground and 2 background. showLaunchType sets it and the adapter reads
     * it on every bind, so rows bound before a change keep their old counts until rebound.
     */
    public int launchType = 0;

    public View loadingView;

    public View emptyView;

    public final SlideFadeTransition transition = new SlideFadeTransition();

    /**
     * Full unfiltered list of the latest launch items; showLaunchType only copies from it and
     * never changes it.
     */
    public final ArrayList items = new ArrayList();

    /**
     * A diff-based adapter: submitted lists are compared with AppLaunchItem's diff callback.
     */
    public final ListAdapter adapter = new ListAdapter(new AppLaunchItem.AppLaunchItemDiff()) {

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i10) {
            return new AppViewHolder(viewGroup);
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i10) {
            AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
            AppLaunchItem appLaunchItem = (AppLaunchItem) getItem(i10);
            appViewHolder.getClass();
            String str = appLaunchItem.appName;
            String str2 = appLaunchItem.packageName;
            appViewHolder.appNameText.setText(str);
            // The count follows launchType: with foreground 3 and background 2, type 1 shows 3,
            // type 2 shows 2, and type 0 or any other value shows 5.
            int i13 = RecentAppLaunchFragment.this.launchType;
            int count = appLaunchItem.foregroundCount;
            if (i13 != 1) {
                int backgroundCount = appLaunchItem.backgroundCount;
                if (i13 != 2) {
                    count += backgroundCount;
                } else {
                    count = backgroundCount;
                }
            }
            Resources resources = appViewHolder.itemView.getContext().getResources();
            // The plural form is picked from the same count shown in the text.
            String quantityString = resources.getQuantityString(R.plurals.launch_count_holder, count, Integer.valueOf(count));
            appViewHolder.launchCountText.setText(quantityString);
            ImageLoader.with(appViewHolder.itemView).load(appLaunchItem).into(appViewHolder.appLogoImage);
            Context context = appViewHolder.itemView.getContext();
            Logger logger = AppUtils.logger;
            boolean stopped;
            try {
                // 0x200000 is ApplicationInfo.FLAG_STOPPED
                stopped = (context.getPackageManager().getApplicationInfo(str2, 0).flags & 0x200000) != 0;
            } catch (PackageManager.NameNotFoundException e) {
                // A package that is no longer installed counts as not stopped, so its button stays
                // enabled.
                stopped = false;
            }
            // Already stopped apps and the Play Store cannot be stopped from here
            appViewHolder.stopButton.setEnabled(!stopped && !str2.equals("com.android.vending"));
            // A new listener on each bind carries this holder and the bound item, so a recycled
            // row opens settings for the app it currently shows.
            appViewHolder.stopButton.setOnClickListener(new ClickHandler(0, appViewHolder, appLaunchItem));
        }
    };

    public final void showLaunchType(int i10) {
        this.launchType = i10;
        // One of the three type views is selected; a value outside 0 to 2 selects none and still
        // falls to the total branch below.
        this.totalLaunchesView.setSelected(i10 == 0);
        this.foregroundLaunchesView.setSelected(i10 == 1);
        this.backgroundLaunchesView.setSelected(i10 == 2);
        ArrayList list = this.items;
        ArrayList arrayList;
        if (i10 != 1) {
            if (i10 != 2) {
                arrayList = new ArrayList(list);
                Collections.sort(arrayList, new com.applovin.exoplayer2.j.TotalLaunchCountComparator(1));
            } else {
                // Background mode filters with a predicate and sorts with its own comparator;
                // foreground mode below keeps only items with a positive foregroundCount.
                arrayList = CollectionUtils2.filter(list, new com.applovin.exoplayer2.a.FunctionalDispatcher(7));
                Collections.sort(arrayList, new com.applovin.exoplayer2.j.BackgroundLaunchCountComparator(2));
            }
        } else {
            arrayList = new ArrayList();
            if (CollectionUtils2.isNotEmpty(list)) {
                for (Object item : list) {
                    if (((AppLaunchItem) item).foregroundCount > 0) {
                        arrayList.add(item);
                    }
                }
            }
            Collections.sort(arrayList, new ItemComparator(2));
        }
        this.loadingView.setVisibility(8);
        // The empty view follows the filtered list, so a type with no matching apps shows it even
        // when items is not empty.
        this.emptyView.setVisibility(arrayList.isEmpty() ? 0 : 8);
        ArrayList<AppLaunchItem> arrayList2 = new ArrayList<>();
        // The adapter is emptied first; the filtered list goes to a runnable posted 200 ms later
        // on the list.
        this.adapter.submitList(arrayList2);
        this.appsRecyclerView.postDelayed(new f0_2(4, this, arrayList), 200L);
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // rootView is kept so onViewCreated and the observers can look up views and the context
        // through it.
        this.rootView = layoutInflater.inflate(R.layout.fragment_recent_app_launch, viewGroup, false);
        return this.rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.rootView.findViewById(R.id.ll_stat_duration).setOnClickListener(new ActivityClickListener(this, 16));
        TextView textView = (TextView) this.rootView.findViewById(R.id.tv_stat_duration);
        TextView textView2 = (TextView) this.rootView.findViewById(R.id.tv_total_time);
        TextView textView3 = (TextView) this.rootView.findViewById(R.id.tv_fg_time);
        TextView textView4 = (TextView) this.rootView.findViewById(R.id.tv_bg_time);
        View viewFindViewById = this.rootView.findViewById(R.id.v_total_launches);
        this.totalLaunchesView = viewFindViewById;
        viewFindViewById.setOnClickListener(new ViewClickListener(this, 10));
        View viewFindViewById2 = this.rootView.findViewById(R.id.v_fg_launches);
        this.foregroundLaunchesView = viewFindViewById2;
        viewFindViewById2.setOnClickListener(new ActionClickListener(this, 13));
        View viewFindViewById3 = this.rootView.findViewById(R.id.v_bg_launches);
        this.backgroundLaunchesView = viewFindViewById3;
        viewFindViewById3.setOnClickListener(new MultiActionClickListener(this, 16));
        RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(R.id.rv_apps);
        this.appsRecyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        this.appsRecyclerView.setAdapter(this.adapter);
        this.appsRecyclerView.setItemAnimator(new LaunchItemAnimator());
        this.loadingView = this.rootView.findViewById(R.id.v_loading);
        this.emptyView = this.rootView.findViewById(R.id.v_empty);
        // The binder gets the fragment and the duration, total, foreground and background text
        // views. It receives the view model only when the host activity's presenter is a
        // StatsViewModel.
        DurationViewBinder durationViewBinder = new DurationViewBinder(this, textView, textView2, textView3, textView4);
        FragmentActivity activity = getActivity();
        if (activity instanceof HostActivity) {
            HostActivity hostActivity = (HostActivity) activity;
            if (hostActivity.getPresenter() instanceof StatsViewModel) {
                durationViewBinder.accept((StatsViewModel) hostActivity.getPresenter());
            }
        }
    }
}
