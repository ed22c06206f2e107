/*
 * Hosts the app-lock main screen: a secure window with a settings title bar and two tabs, apps and
 * advanced, backed by MainPagerAdapter. On every start it first makes sure usage access is granted
 * and shows a non-cancelable dialog if it is not, stopping there. On the first start that gets
 * past that check, it shows a float-window permission dialog when the permission is missing. Later
 * starts instead post a follow-up runnable one second later on a main-looper handler, which
 * onDestroy clears. The nested dialog fragments build the usage-access prompt, the float-window
 * prompt and a per-app action list.
 */
package com.alsato.security.applock.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.DispatchCallback;
import app.anim.ActivityClickListener;
import app.anim.MultiActionClickListener;
import app.applock.listener.DialogClickListener;
import app.applock.listener.GenericDialogClickListener;

import com.alsato.security.antivirus.R;
import com.google.android.material.tabs.TabLayout;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import permission.PermissionRefresher;

import helper.AppDiaryHelper;

import actions.AppActionClickListener;

import floatwindow.FloatWindowPermissionHelper;

import model.AppEntry;

import tabs.AdvancedFragment;
import tabs.AppsFragment;

import logging.Logger2;

import java.util.ArrayList;

public class AppLockMainActivity extends BaseAppLockActivity {

    public static final Logger2 log = Logger2.create(AppLockMainActivity.class);

    public TitleBar titleBar;
    public boolean isFirstStart = true;
    /**
     * Main-looper handler for the delayed follow-up posted from onStart. onDestroy removes
     * everything still pending on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onBackPressed() {
        // In search mode, back only returns the title bar to View mode. Otherwise the normal back
        // handling closes the activity.
        if (titleBar.getTitleMode() == TitleBar.TitleMode.Search) {
            titleBar.setTitleMode(TitleBar.TitleMode.View);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings and shows it blank
        // in the recent-apps view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_applock_main);

        ArrayList<TitleBar.MenuButton> titleMenuItemList = new ArrayList<>();
        titleMenuItemList.add(new TitleBar.MenuButton(new TitleBar.ButtonIcon(R.drawable.ic_vector_setting),
                new TitleBar.ButtonName(com.tapjoy.sdk.R.string.settings),
                new DispatchCallback(this, 3)));

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_app_lock);
        titleBar.menuButtons = titleMenuItemList;
        configure.setBackClickListener(new ActivityClickListener(this, 2));
        configure.apply();

        ViewPager viewPagerPage = (ViewPager) findViewById(R.id.vp_content);
        // An offscreen limit of 3 exceeds the adapter's two pages, so both tab fragments stay
        // alive while the user swipes between them.
        viewPagerPage.setOffscreenPageLimit(3);
        // Build adapter
        viewPagerPage.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tl_tabs);
        // setupWithViewPager builds one tab per page and uses getPageTitle for the labels.
        tabLayout.setupWithViewPager(viewPagerPage);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        PermissionRefresher.refresh(this);

        // Any usage-access dialog left from an earlier start is dismissed first, so a fresh one
        // reflects the current permission and preference state.
        dismissDialogFragment("GrantUsageAccessDialogFragment");

        if (!AppDiaryHelper.hasUsageAccess(this)) {
            SharedPreferences preferences = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            // A null preferences object is treated as the guide never having been shown.
            boolean hasShownGuide = preferences != null && preferences.getBoolean("has_shown_usage_access_guide", false);

            UsageAccessDialogFragment fragment = new UsageAccessDialogFragment();
            fragment.setCancelable(false);
            Bundle bundle = new Bundle();
            // The "not now" button appears only once the guide has been shown before, a flag that
            // UsageAccessDialogFragment.onStart sets. The first showing therefore has only OK and,
            // being non-cancelable, cannot be dismissed with back or an outside tap.
            bundle.putBoolean("show_negative_button", hasShownGuide);
            fragment.setArguments(bundle);
            fragment.showSafely(this, "GrantUsageAccessDialogFragment");
            // Returning here skips the float-window check until usage access is granted.
            return;
        }

        if (isFirstStart) {
            dismissDialogFragment("GrantFloatWindowDialogFragment");
            FloatWindowPermissionHelper floatWindowHelper = AppDiaryHelper.getFloatWindowHelper();
            int state = floatWindowHelper.getFloatWindowPermissionStatus(this);
            // State 1 counts as permitted. State -1 falls back to the direct
            // hasFloatWindowPermission check. Any other state counts as not permitted; for
            // example, state 0 gives isPermit false and leads to the dialog.
            boolean isPermit = state == 1 || state == -1 && floatWindowHelper.hasFloatWindowPermission(this);
            // The tag lookup stops a second float-window dialog from being added while one is
            // still attached.
            if (!isPermit && getSupportFragmentManager().findFragmentByTag("GrantFloatWindowDialogFragment") == null) {
                FloatWindowDialogFragment fragment = new FloatWindowDialogFragment();
                fragment.showSafely(this, "GrantFloatWindowDialogFragment");
            }
            // Cleared whether or not the dialog was shown, so every later start takes the delayed
            // branch.
            isFirstStart = false;
        } else {
            // Runs one second later on the main thread, unless onDestroy removes it first.
            handler.postDelayed(new androidx.core.widget.FollowUpRunnable(this, 7), 1000L);
        }
    }

    public static class UsageAccessDialogFragment extends ThinkDialogFragment<AppLockMainActivity> {

        public static final int DEFAULT_VALUE = 0;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Defaults to true when the argument is absent, so the negative button shows unless
            // the caller turns it off.
            boolean showNegativeButton = getArguments().getBoolean("show_negative_button", true);

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_applock_grant_usage_access);
            builder.setMessage(R.string.dialog_msg_applock_grant_usage_access);
            builder.setPositiveButton(com.tapjoy.sdk.R.string.ok, new DialogClickListener(this, 0));
            if (showNegativeButton) {
                builder.setNegativeButton(R.string.not_now, new GenericDialogClickListener(this, 0));
            }
            return builder.create();
        }

        @Override
        public void onStart() {
            super.onStart();
            Context context = getContext();
            if (context != null) {
                AlertDialog dialog = (AlertDialog) getDialog();
                // Greys the negative button's text, which can only be reached once the dialog has
                // been created.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
            }
            SharedPreferences preferences = getContext().getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
            if (editor != null) {
                // Marks the guide as shown every time this dialog starts, so the next one the
                // activity builds includes the "not now" button.
                editor.putBoolean("has_shown_usage_access_guide", true);
                editor.apply();
            }
        }
    }

    public static class FloatWindowDialogFragment extends ThinkDialogFragment<AppLockMainActivity> {

        public static final int DEFAULT_VALUE = 0;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Builds its own content from the common tip layout with the app icon hidden, rather
            // than using the builder's title and message.
            View view = View.inflate(getContext(), R.layout.dialog_common_tip, null);

            ImageView ivTip = (ImageView) view.findViewById(R.id.iv_tip);
            ivTip.setImageResource(R.drawable.img_vector_attention);

            ImageView ivAppIcon = (ImageView) view.findViewById(R.id.iv_app_icon);
            ivAppIcon.setVisibility(View.GONE);

            TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
            tvDesc.setText(R.string.dialog_msg_applock_grant_permission);

            Button btnNegative = (Button) view.findViewById(R.id.btn_negative);
            btnNegative.setText(R.string.not_now);
            btnNegative.setOnClickListener(new MultiActionClickListener(this, 2));

            Button btnPositive = (Button) view.findViewById(R.id.btn_positive);
            btnPositive.setText(R.string.th_continue);
            btnPositive.setOnClickListener(new com.facebook.login.ScreenClickDispatcher(this, 3));

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            // 8 is View.GONE, which hides the builder's title area so only the custom view shows.
            builder.titleAreaVisibility = 8;
            builder.contentView = view;
            return builder.create();
        }

    }

    public static class AppActionDialogFragment extends ThinkDialogFragment<AppLockMainActivity> {

        public static final int DEFAULT_VALUE = 0;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final String[] items = {getString(R.string.item_title_do_not_lock_app), getString(R.string.launch)};
            // The package name comes from the fragment arguments and drives both the icon lookup
            // and the display name.
            final String packageName = getArguments().getString("packageName");
            final AppEntry app = new AppEntry(packageName);
            Drawable icon = null;
            try {
                icon = ((AppLockMainActivity) getActivity()).getPackageManager().getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.icon = icon;
            // The display name must be loaded before it is read for the title.
            app.loadDisplayName(getActivity());
            builder.title = app.displayName;
            // The array order fixes the indexes the click listener receives: 0 is "do not lock"
            // and 1 is "launch".
            builder.setItems(items, new AppActionClickListener(this, packageName, app, 1));
            return builder.create();
        }
    }

    public final class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Two pages: AppsFragment at position 0 and AdvancedFragment at position 1. Any other
            // position yields null from getItem and getPageTitle.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new AppsFragment();
            }
            if (position == 1) {
                return new AdvancedFragment();
            }
            return null;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return AppLockMainActivity.this.getString(R.string.app);
            } else if (position == 1) {
                return AppLockMainActivity.this.getString(R.string.advanced);
            } else {
                return null;
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The super call reuses a fragment the fragment manager already holds, such as one
            // restored after recreation, and calls getItem only when none exists.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                AppsFragment appsFragment = (AppsFragment) fragment;
            }
            return fragment;
        }
    }
}
