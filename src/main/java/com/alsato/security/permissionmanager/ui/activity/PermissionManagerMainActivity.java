/*
 * Hosts a three-page permission manager: an apps list, sensitive permissions and special access,
 * in a ViewPager2 with matching tabs. The title bar can switch to a search mode whose text is
 * forwarded to the apps page's filter, and returning to view mode clears that filter. The apps tab
 * carries a custom view with a sort icon that PermissionManagerTabListener dims and toggles.
 * onCreate also records in the "permission_manager" preferences that the screen was entered and
 * when. Finishing shows an interstitial ad.
 */
package com.alsato.security.permissionmanager.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import base.BaseMvpActivity;

import app.ui2.DispatchingClickListener;

import com.adtiny.core.AdHelper;
import com.facebook.login.ScreenClickDispatcher;
import com.alsato.security.antivirus.R;
import com.alsato.security.permissionmanager.ui.persenter.PermissionManagerAppPresenter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welvelix.common.ui.view.TitleBar;

import ads.appopen.DispatchingListener;

import logging.Logger2;

import permissionfragment.AppsFragment;
import permissionfragment.SensitivePermissionsFragment;
import permissionfragment.SpecialAccessFragment;

import permissionmainview.PermissionManagerView;

import java.util.ArrayList;
import java.util.List;

public class PermissionManagerMainActivity extends BaseMvpActivity<PermissionManagerAppPresenter> implements PermissionManagerView {
    public static final Logger2 LOG = new Logger2("PermissionManagerMainActivity");
    /**
     * Besides serving pages, the adapter caches the apps page for findAppsFragment().
     */
    public PermissionManagerPagerAdapter pagerAdapter;
    public TitleBar titleBar;
    /**
     * In View mode the search text is cleared and filter(null) resets the apps list. Search mode
     * only logs. Any other mode closes the activity, which also goes through the ad in finish().
     */
    public final TitleBar.TitleModeChangeListener titleBarListener = new TitleBar.TitleModeChangeListener() {
        @Override
        public void onTitleModeChanged(TitleBar.TitleMode titleMode) {
            if (titleMode == TitleBar.TitleMode.View) {
                titleBar.setSearchText(null);
                AppsFragment appsFragment = findAppsFragment();
                // The apps page may not exist yet.
                if (appsFragment != null) {
                    appsFragment.adapter.filter.filter(null);
                }
            } else if (titleMode == TitleBar.TitleMode.Search) {
                LOG.debug("onTitle Mode changed to search");
            } else {
                finish();
            }
        }
    };

    /**
     * Returns the cached page when there is one. Otherwise it scans the fragment manager, caches
     * the first AppsFragment it finds and returns it. It returns null if the apps page has not
     * been created yet.
     */
    public AppsFragment findAppsFragment() {
        if (pagerAdapter.appsFragment == null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof AppsFragment) {
                    pagerAdapter.appsFragment = (AppsFragment) fragment;
                    break;
                }
            }
        }
        return pagerAdapter.appsFragment;
    }

    @Override
    public void resetTitleBar() {
        List<TitleBar.MenuItem> titleBarItems = new ArrayList<>();
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBar.menuItems = titleBarItems;
        titleBarConfigure.apply();

        titleBar.setTitleMode(TitleBar.TitleMode.View);
    }

    @Override
    public void finish() {
        AdHelper.getInstance().showInterstitialAd(this, "I_PermissionManager", null);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissionmanager_main);

        // Configure Title bar
        titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitle(getString(R.string.title_permission_manager));
        titleBarConfigure.setBackListener(new ScreenClickDispatcher(this, 21));
        titleBarConfigure.apply();

        // The order here must match the positions in createFragment(): 0 for apps, 1 for sensitive
        // permissions and 2 for special access. Index 0 is reused below for the custom tab title.
        List<String> tabNames = new ArrayList<>();
        tabNames.add(getString(R.string.apps));
        tabNames.add(getString(R.string.title_sensitive_permissions));
        tabNames.add(getString(R.string.text_permission_manager_special_access));

        ViewPager2 viewPager = findViewById(R.id.vp_content);
        pagerAdapter = new PermissionManagerPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tl_tabs);
        // attach() builds one tab per adapter page, which is why getTabAt(0) below finds a tab.
        new TabLayoutMediator(tabLayout, viewPager, new androidx.core.view.ScreenEventListener(tabNames, 15)).attach();

        TabLayout.Tab appsTab = tabLayout.getTabAt(0);
        int customTabResId = R.layout.tab_layout_item_app_manager;
        // Inflated without attaching to the parent, because setCustomView places it in the tab.
        View customTabView = LayoutInflater.from(appsTab.view.getContext())
                .inflate(customTabResId, appsTab.view, false);
        appsTab.setCustomView(customTabView);

        tabLayout.addOnTabSelectedListener(new PermissionManagerTabListener(this));

        TextView titleTextView = customTabView.findViewById(R.id.tv_title);
        titleTextView.setText(tabNames.get(0));
        ImageView sortImageView = customTabView.findViewById(R.id.iv_sort);
        // Ascending is the starting state. The tab listener swaps the icon on each reselect.
        sortImageView.setImageResource(R.drawable.ic_vector_sort_asc);

        // Runs only on a fresh launch, not when the activity is recreated from saved state.
        if (savedInstanceState == null) {
            SharedPreferences sharedPref = getSharedPreferences("permission_manager", MODE_PRIVATE);
            if (sharedPref != null) {
                SharedPreferences.Editor editor = sharedPref.edit();
                if (editor != null) {
                    editor.putBoolean("has_entered_permission_manager", true);
                    editor.apply();
                }
            }
        }

        // Unlike the flag above, the entry time in milliseconds is rewritten on every onCreate,
        // recreation included.
        long current = System.currentTimeMillis();
        SharedPreferences sharedPref = getSharedPreferences("permission_manager", MODE_PRIVATE);
        if (sharedPref != null) {
            SharedPreferences.Editor editor = sharedPref.edit();
            if (editor != null) {
                editor.putLong("permission_manager_last_entry_time", current);
                editor.apply();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In search mode a back press only returns to View mode. It closes the screen only when
        // search is not active.
        if (titleBar.getTitleMode() == TitleBar.TitleMode.Search) {
            titleBar.setTitleMode(TitleBar.TitleMode.View);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void showSearchTitleBar() {
        List<TitleBar.MenuItem> titleBarItems = new ArrayList<>();
        TitleBar.MenuItem search = new TitleBar.MenuItem(
                new TitleBar.IconResource(R.drawable.th_ic_vector_search),
                new TitleBar.TextResource(R.string.search),
                new DispatchingListener(this, 15));
        titleBarItems.add(search);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBar.menuItems = titleBarItems;
        titleBar.searchListener = new TitleBar.SearchListener() {
            @Override
            public void onSearchAction() {
            }

            @Override
            public void onSearchTextChanged(String text) {
                android.support.v4.media.MapLogHelper.logDebug("onSearchTextChanged: ", text, LOG);
                AppsFragment appsFragment = findAppsFragment();

                // The apps page may not exist yet.
                if (appsFragment != null) {
                    appsFragment.adapter.filter.filter(text);
                }
            }
        };
        titleBar.searchBackListener = new DispatchingClickListener(this, 14);
        titleBar.titleModeChangeListener = titleBarListener;
        titleBarConfigure.apply();
    }

    /**
     * Keeps a reference to the apps page so the activity and the tab listener can reach it. The
     * field is set only when this instance creates page 0. After recreation the pager restores
     * fragments itself, so the activity looks the page up in the fragment manager.
     */
    public static final class PermissionManagerPagerAdapter extends FragmentStateAdapter {

        public AppsFragment appsFragment = null;

        public PermissionManagerPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        /**
         * Position 0 creates the apps page and caches it. Positions 1 and 2 create fresh pages.
         * With getItemCount() returning 3, the pager requests only positions 0 to 2, so the
         * default branch's uncached AppsFragment is not reached through it.
         */
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0: {
                    appsFragment = new AppsFragment();
                    return appsFragment;
                }
                case 1:
                    return new SensitivePermissionsFragment();
                case 2:
                    return new SpecialAccessFragment();
                default:
                    return new AppsFragment();
            }
        }

        @Override
        public int getItemCount() {
            // Must stay equal to the three tab names built in onCreate.
            return 3;
        }
    }
}
