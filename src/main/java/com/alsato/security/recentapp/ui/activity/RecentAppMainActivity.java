/*
 * Hosts a screen with two tabs, launches and screen time, paged by a ViewPager2 with tab titles
 * from a TabLayout. Their content is shown only while usage access is granted; otherwise a grant
 * view takes its place. Visibility is checked on creation and again on return from request code
 * 273. On a fresh start (no saved state) the entry time is stored in the "recent_app" preferences.
 * Data comes from the presenter named in the annotation.
 */
package com.alsato.security.recentapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.core.util.Supplier;
import androidx.viewpager2.widget.ViewPager2;

import com.adtiny.core.d;
import com.facebook.internal.j0_2;
import com.alsato.security.antivirus.R;
import com.alsato.security.recentapp.ui.presenter.RecentAppMainPresenter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welvelix.common.ui.view.TitleBar;

import app.ui.adapter.TabFragmentAdapter;
import app.ui.adapter.TabTitleBinder;
import appstats.RecentAppLaunchFragment;
import appstats.ScanStatsFragment;
import base.BaseMvpActivity;
import app.anim.ActivityClickListener;
import contract.StatsView;
import stats.StatsViewModel;
import helper.AppDiaryHelper;
import mvp.RequiresPresenter;

import java.util.Arrays;
import java.util.List;

@RequiresPresenter(RecentAppMainPresenter.class)
public class RecentAppMainActivity extends BaseMvpActivity<StatsViewModel> implements StatsView {
    public static final int defaultValue = 0;

    /**
     * The two views are always set opposite to each other, so exactly one of the grant prompt and
     * the tab content is visible.
     */
    public final void updateContentVisibility() {
        boolean granted = AppDiaryHelper.isUsageAccessGranted(this);
        findViewById(R.id.v_grant_usage).setVisibility(granted ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_content).setVisibility(granted ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finish() {
        // The d.b().h call with key "I_TR_RecentApps" runs only when usage access is granted;
        // super.finish runs in either case.
        if (AppDiaryHelper.isUsageAccessGranted(this)) {
            d.b().h(this, "I_TR_RecentApps", null);
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Returning from the usage access grant screen
        if (requestCode == 273) {
            // If access is still denied, nothing changes and the grant view stays visible. Any
            // other request code is passed to super.
            if (AppDiaryHelper.isUsageAccessGranted(this)) {
                updateContentVisibility();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recent_app_main);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_recent_apps);
        configure.setBackClickListener(new j0_2(this, 7));
        configure.apply();

        findViewById(R.id.btn_grant).setOnClickListener(new ActivityClickListener(this, 15));

        // Each entry pairs a tab title resource with a supplier that builds that tab's fragment.
        // The same list goes to both the pager adapter and the title binder, so both see the same
        // entries in the same order, with launches first.
        List fragmentCreators = Arrays.asList(
                new Pair<>(R.string.title_launches, (Supplier<RecentAppLaunchFragment>) RecentAppLaunchFragment::new),
                new Pair<>(R.string.title_screen_time, (Supplier<ScanStatsFragment>) ScanStatsFragment::new)
        );

        ViewPager2 viewPager = findViewById(R.id.vp_content);
        viewPager.setAdapter(new TabFragmentAdapter(this, fragmentCreators));

        TabLayout tabLayout = findViewById(R.id.tl_tabs);
        // attach() must come after setAdapter, because TabLayoutMediator throws if the ViewPager2
        // has no adapter when attached.
        new TabLayoutMediator(tabLayout, viewPager, new TabTitleBinder(fragmentCreators)).attach();

        // Sets the initial state for the current permission, before any result comes back from the
        // grant screen.
        updateContentVisibility();

        // The bundle is null only on a fresh creation, not when the activity is recreated, for
        // example after rotation. So last_entered_time records real entries rather than
        // recreations.
        if (bundle == null) {
            long now = System.currentTimeMillis();
            SharedPreferences preferences = getSharedPreferences("recent_app", Context.MODE_PRIVATE);
            // If the preferences or editor are null, the timestamp is skipped without error.
            SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
            if (editor != null) {
                editor.putLong("last_entered_time", now);
                editor.apply();
            }
        }
    }
}
