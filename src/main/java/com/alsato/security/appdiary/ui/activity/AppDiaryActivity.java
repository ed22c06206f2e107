/*
 * Shows the app diary screen: a title bar with a settings button, a two-tab pager of today's and
 * this year's usage, and a prompt for granting usage access. onCreate wires the views and cancels
 * the daily report notification (id 190307) posted by the receiver. Each onStart shows either the
 * grant prompt or the settings button, depending on usage access, and records that the user has
 * entered the diary. onResume and onDestroy both call PermissionRefresher. Every finish() first
 * asks for an interstitial ad.
 */
package com.alsato.security.appdiary.ui.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.adtiny.core.AdHelper;
import com.alsato.security.antivirus.R;
import com.google.android.material.tabs.TabLayout;
import com.welvelix.common.ui.view.TitleBar;

import ads.appopen.DispatchingListener;

import permission.PermissionRefresher;

import helper.AppDiaryHelper;

import app.ui2.DispatchingClickListener;

import app.anim.ViewClickListener2;

import app.deeplink.ReminderManager;

import base.BaseMvpActivity;

import mvp.BaseView;

import fragments.TodayAppUsageFragment;
import fragments.YearlyAppUsageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用日记。
 */
public class AppDiaryActivity extends BaseMvpActivity<BaseView> {

    /**
     * Position of the "today" tab. It is used as a case label in getPageTitle, so it must stay a
     * compile-time constant.
     */
    public static final int pageIndex = 0;

    public TitleBar titleBar;
    public View grantUsageView;
    /**
     * Kept as a field so onStart can switch its visibility as usage access changes.
     */
    public TitleBar.TitleButton settingsItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_diary);

        List<TitleBar.TitleButton> titleItems = new ArrayList<>();
        settingsItem = new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_vector_setting),
                new TitleBar.TextRes(com.tapjoy.sdk.R.string.settings),
                new DispatchingListener(AppDiaryActivity.this, 6));
        titleItems.add(settingsItem);

        // Init titleBar
        titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitle(R.string.title_app_diary);
        titleBarConfigure.setBackClickListener(new DispatchingClickListener(AppDiaryActivity.this, 4));
        // The right buttons are assigned before apply() so that the applied configuration includes
        // the settings button.
        titleBar.rightButtons = titleItems;
        titleBarConfigure.apply();

        ViewPager vpContent = findViewById(R.id.vp_content);
        vpContent.setAdapter(new AppDiaryActivity.TabPagerAdapter(AppDiaryActivity.this, getSupportFragmentManager()));
        TabLayout tablayout = findViewById(R.id.tl_tabs);
        // Tab labels come from TabPagerAdapter.getPageTitle through setupWithViewPager.
        tablayout.setupWithViewPager(vpContent);

        grantUsageView = findViewById(R.id.v_grant_usage);
        Button btnGrant = grantUsageView.findViewById(R.id.btn_grant);
        btnGrant.setOnClickListener(new ViewClickListener2(AppDiaryActivity.this, 2));

        // Opening the screen clears the daily report notification, which uses the same id as in
        // AppDiaryNotificationReceiver.
        NotificationManager notificationManager = (NotificationManager) ReminderManager.getInstance(this).context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(190307);
        }
    }

    @Override
    public final void onDestroy() {
        PermissionRefresher.refresh(AppDiaryActivity.this);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        PermissionRefresher.refresh(AppDiaryActivity.this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // This runs on every start, so returning from system settings after granting access hides
        // the prompt and reveals the settings button. The settings button is shown only while
        // access is granted.
        if (AppDiaryHelper.hasUsageAccess(this)) {
            grantUsageView.setVisibility(View.GONE);
            settingsItem.visible = true;
        } else {
            grantUsageView.setVisibility(View.VISIBLE);
            settingsItem.visible = false;
        }
        // Changing settingsItem.visible alone does not redraw anything. refresh() makes the title
        // bar pick up the new state.
        titleBar.refresh();

        SharedPreferences preferences = getSharedPreferences("app_diary", Context.MODE_PRIVATE);
        // The editor is null-guarded like the receiver's preferences read, so a null preferences
        // object skips the write.
        SharedPreferences.Editor edit = preferences == null ? null : preferences.edit();
        if (edit != null) {
            edit.putBoolean("has_entered_app_diary", true);
            edit.apply();
        }
    }

    @Override
    public final void finish() {
        // Each finish() first requests the "I_AppDiaryMain" interstitial with no listener, then
        // closes the activity.
        AdHelper.getInstance().showInterstitialAd(this, "I_AppDiaryMain", null);

        super.finish();
    }

    public static final class TabPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Application context, used only to resolve the tab title strings.
         */
        public final Context appContext;

        public TabPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            appContext = context.getApplicationContext();
        }

        @Override
        public final int getCount() {
            return 2;
        }

        @Override
        @NonNull
        public final Fragment getItem(int position) {
            // Every position other than 0 yields the yearly fragment. With getCount fixed at 2,
            // only position 1 reaches that branch.
            switch (position) {
                case 0:
                    return new TodayAppUsageFragment();
                case 1:
                default:
                    return new YearlyAppUsageFragment();
            }
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Position 0 is titled "today". Every other position falls to the "this year" title.
            switch (position) {
                case pageIndex:
                    return appContext.getString(com.tapjoy.sdk.R.string.today);
                default:
                    return appContext.getString(R.string.this_year);
            }
        }
    }

}
