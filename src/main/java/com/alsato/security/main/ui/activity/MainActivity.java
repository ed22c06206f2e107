package com.alsato.security.main.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alsato.security.antivirus.R;
import com.alsato.security.callassistant.ui.activity.CallAssistantMainActivity;
import com.alsato.security.main.ui.presenter.MainPresenter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import app.anim.DispatchClickListener;
import app.anim.MultiActionClickListener;
import app.anim.ViewClickListener2;
import app.deeplink.AliasIntentRedirector;
import app.deeplink.DeepLinkJumper;
import app.deeplink.JumpIntentRouter;
import app.home.AdvancedFragment;
import app.home.AdvancedTabInfo;
import app.home.EntryTabItem;
import app.home.HomeFragment;
import app.lifecycle.PushBroadcastHandler;
import base.BaseMvpActivity;
import logging.Logger2;
import mainui.MainExitDialogKeyListener;
import mainui.MainExitReminderClickListener;
import mainui.MainExitReminderExitListener;
import mvp.RequiresPresenter;
import tabs.TabController;
import widget.TabView;
import zalmenia.ui.ZalmeNiaBaseView;

/**
 * The app's main screen. Two tabs: Entry (the home screen, {@link HomeFragment}) and Advanced (the
 * tools, {@link AdvancedFragment}); a side menu with Settings and About. Each launch is counted
 * ("launch_times"). A jump intent (alias launch, deep link, "jump_feature" from a notification or
 * the toolbar, push relaunch) is handed on to the screen it names. Back shows the exit reminder,
 * which suggests one feature, before the app is left; leaving opens the exit page
 * ({@link ExitingActivity}) when the exit interstitial may be shown.
 */
@RequiresPresenter(MainPresenter.class)
public class MainActivity extends BaseMvpActivity<MainPresenter> implements ZalmeNiaBaseView {
    public static final Logger2 LOG = Logger2.create(MainActivity.class);
    public static final int TAB_ENTRY = 0;
    public static final int TAB_ADVANCED = 1;
    /** Exit reminder item types, offered in turn (see MainExitReminderClickListener). */
    public static final int[] EXIT_REMINDER_TYPES = {3, 4, 5, 6, 7, 9, 10};
    public static final long EXIT_REMINDER_INTERVAL = 24L * 3600L * 1000L;

    public DrawerLayout drawerLayout;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public final EntryTabItem entryTabItem = new EntryTabItem();
    public final AdvancedTabInfo advancedTabInfo = new AdvancedTabInfo();

    /** The pages of the two tabs. */
    public static class MainPagerAdapter extends FragmentStateAdapter {

        public MainPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return position == TAB_ENTRY ? new HomeFragment() : new AdvancedFragment();
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        viewPager = findViewById(R.id.vp_main);
        tabLayout = findViewById(R.id.tl_main);
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(new MainPagerAdapter(this));
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                bindTab(tab, position, position == viewPager.getCurrentItem());
            }
        }).attach();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                bindTab(tab, tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                bindTab(tab, tab.getPosition(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        findViewById(R.id.tv_drawer_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });
        findViewById(R.id.tv_drawer_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
                startActivity(new Intent(MainActivity.this, AboutActivity.class));
            }
        });

        if (savedInstanceState == null) {
            SharedPreferences prefs = getSharedPreferences("main", MODE_PRIVATE);
            int launchTimes = prefs.getInt("launch_times", 0) + 1;
            prefs.edit().putInt("launch_times", launchTimes).apply();
            LOG.debug("Launch times: " + launchTimes);
            MainPresenter presenter = getPresenter();
            if (presenter != null) {
                // Sets up the game booster's game list on first start.
                presenter.onBoostStart();
            }
            if (!handleJumpIntent(getIntent())) {
                showStartDialogIfNeeded(launchTimes);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleJumpIntent(intent);
    }

    /** Shows a tab's icon (the selected one while selected) and title. */
    public void bindTab(TabLayout.Tab tab, int position, boolean selected) {
        if (position == TAB_ENTRY) {
            TabView.TabItem item = entryTabItem;
            tab.setText(item.getTitle());
            tab.setIcon(selected ? item.getHighlightIconRes() : item.getIconRes());
        } else {
            TabController.bind(tab, advancedTabInfo, selected);
        }
    }

    /**
     * Hands a jump intent to the screen it names: an alias launch, a deep link, a "jump_feature"
     * intent or a push relaunch. Returns true when one of them took it.
     */
    public boolean handleJumpIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        // The call blocker's notification and after-call screen open its page by these actions.
        if ("action_jump_feature_page_call_assistant".equalsIgnoreCase(intent.getAction())
                || "action_jump_feature_page_block_history".equalsIgnoreCase(intent.getAction())) {
            startActivity(new Intent(this, CallAssistantMainActivity.class).setAction(intent.getAction()));
            return true;
        }
        if (AliasIntentRedirector.redirectAliasIntent(this, intent)) {
            return true;
        }
        if (DeepLinkJumper.handleDeepLink(this, intent)) {
            return true;
        }
        if (JumpIntentRouter.routeJumpIntent(this, intent)) {
            return true;
        }
        return PushBroadcastHandler.jumpToTargetActivityIfNeeded(this, intent);
    }

    /**
     * On Android 13 and up, asks once for the notification permission; from the third launch on,
     * suggests the storage widget once.
     */
    public void showStartDialogIfNeeded(int launchTimes) {
        SharedPreferences prefs = getSharedPreferences("main", MODE_PRIVATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                && !prefs.getBoolean("has_asked_notification_permission", false)) {
            prefs.edit().putBoolean("has_asked_notification_permission", true).apply();
            new NotificationPermissionDialogFragment().showSafely(this, "NotificationPermissionDialogFragment");
            return;
        }
        if (launchTimes >= 3 && !prefs.getBoolean("has_shown_try_widget_dialog", false)) {
            prefs.edit().putBoolean("has_shown_try_widget_dialog", true).apply();
            new TryWidgetDialogFragment().showSafely(this, "TryWidgetDialogFragment");
        }
    }

    public void openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
            return;
        }
        if (viewPager != null && viewPager.getCurrentItem() != TAB_ENTRY) {
            viewPager.setCurrentItem(TAB_ENTRY, false);
            return;
        }
        if (shouldShowExitReminder()) {
            showExitReminder();
            return;
        }
        // Back leaves the app as the reminder's Exit does (a task root is otherwise only moved back).
        finish();
    }

    /** Leaving the home screen (back, or the exit reminder's Exit): the exit page shows the exit ad. */
    @Override
    public void finish() {
        super.finish();
        if (lib.platform.common.ad.AdManager.getInstance().isInterstitialAdLoaded(this, "I_AppExit")) {
            startActivity(new Intent(this, ExitingActivity.class));
            overridePendingTransition(0, 0);
        }
    }

    /**
     * The exit reminder shows on every exit until the user left through it once; after that at
     * most once a day.
     */
    public boolean shouldShowExitReminder() {
        SharedPreferences prefs = getSharedPreferences("main", MODE_PRIVATE);
        if (!prefs.getBoolean("should_care_time_to_show_exit_reminder", false)) {
            return true;
        }
        long last = prefs.getLong("last_show_exit_reminder_time", 0L);
        long now = System.currentTimeMillis();
        return now < last || now - last > EXIT_REMINDER_INTERVAL;
    }

    /** Shows the exit reminder with the next feature in turn. */
    public void showExitReminder() {
        SharedPreferences prefs = getSharedPreferences("main", MODE_PRIVATE);
        int index = prefs.getInt("exit_reminder_index", 0);
        int itemType = EXIT_REMINDER_TYPES[Math.floorMod(index, EXIT_REMINDER_TYPES.length)];
        prefs.edit().putInt("exit_reminder_index", index + 1)
                .putLong("last_show_exit_reminder_time", System.currentTimeMillis()).apply();
        MainFragment.newInstance(itemType).showSafely(this, "MainExitReminder");
    }

    @Override
    public Context getContext() {
        return this;
    }

    static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** A vertical dialog body: an optional image, a message and the given buttons. */
    static LinearLayout dialogBody(Context context, int imageRes, CharSequence message, Button... buttons) {
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(context, 20);
        body.setPadding(pad, pad / 2, pad, pad / 2);
        if (imageRes != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(imageRes);
            body.addView(image, new LinearLayout.LayoutParams(dp(context, 64), dp(context, 64)));
        }
        TextView text = new TextView(context);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, pad / 2, 0, pad / 2);
        body.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        for (Button button : buttons) {
            body.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return body;
    }

    static Button button(Context context, int textRes, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(textRes);
        button.setOnClickListener(listener);
        return button;
    }

    /** The exit reminder: suggests one feature ("Try") or leaves the app ("Exit"); Back only shakes it. */
    public static class MainFragment extends ThinkDialogFragment<MainActivity> {

        public static MainFragment newInstance(int itemType) {
            MainFragment fragment = new MainFragment();
            Bundle args = new Bundle();
            args.putInt("item_type", itemType);
            fragment.setArguments(args);
            return fragment;
        }

        public static int iconOf(int itemType) {
            switch (itemType) {
                case 3:
                    return R.drawable.keep_ic_toolbar_junk_clean;
                case 4:
                    return R.drawable.ic_vector_task_result_antivirus;
                case 5:
                    return R.drawable.ic_vector_wifi_security;
                case 6:
                    return R.drawable.ic_vector_permission_manager;
                case 7:
                    return R.drawable.ic_vector_network_traffic_tools;
                case 9:
                    return R.drawable.ic_vector_task_result_card_icon_battery_info;
                default:
                    return R.drawable.ic_vector_recent_apps;
            }
        }

        public static int titleOf(int itemType) {
            switch (itemType) {
                case 3:
                    return R.string.title_junk_clean;
                case 4:
                    return R.string.title_antivirus;
                case 5:
                    return R.string.title_wifi_security;
                case 6:
                    return R.string.title_permission_manager;
                case 7:
                    return R.string.title_network_traffic;
                case 9:
                    return R.string.title_battery_info;
                default:
                    return R.string.title_recent_apps;
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Context context = requireContext();
            int itemType = getArguments() == null ? 3 : getArguments().getInt("item_type", 3);
            Button tryButton = button(context, R.string.fc_try, new MainExitReminderClickListener(this, itemType));
            Button exitButton = button(context, R.string.exit, new MainExitReminderExitListener(this, itemType));
            LinearLayout body = dialogBody(context, iconOf(itemType),
                    context.getString(R.string.fc_exit_reminder_message, context.getString(titleOf(itemType))), tryButton, exitButton);
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(context);
            builder.setTitle(R.string.fc_exit_reminder_title);
            builder.setView(body);
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new MainExitDialogKeyListener(this, body));
            return dialog;
        }

        /** Closes the reminder. */
        public void dismissDialog(Activity activity) {
            dismissSafely((FragmentActivity) activity);
        }
    }

    /** Suggests the storage usage home-screen widget; "Try" pins it or opens the widget screen. */
    public static class TryWidgetDialogFragment extends ThinkDialogFragment<MainActivity> {

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Context context = requireContext();
            Button tryButton = button(context, R.string.fc_try, new MultiActionClickListener(this, 11));
            LinearLayout body = dialogBody(context, R.drawable.img_suggest_add_clean_widget,
                    context.getString(R.string.fc_try_widget_message), tryButton);
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(context);
            builder.setTitle(R.string.title_widget);
            builder.setView(body);
            builder.setNegativeButton(R.string.not_now, null);
            return builder.create();
        }
    }

    /** Asks for the notification permission (Android 13 and up): "Enable" requests it, "Not now" closes. */
    public static class NotificationPermissionDialogFragment extends ThinkDialogFragment<MainActivity> {

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Context context = requireContext();
            Button enableButton = button(context, R.string.enable, new ViewClickListener2(this, 14));
            Button cancelButton = button(context, R.string.not_now, new DispatchClickListener(this, 8));
            LinearLayout body = dialogBody(context, 0, context.getString(R.string.enable_notification_permission_desc), enableButton, cancelButton);
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(context);
            builder.setTitle(R.string.notification_permission);
            builder.setView(body);
            return builder.create();
        }

        /** Closes the dialog after the permission request was started. */
        public void onDismissed(FragmentActivity activity) {
            dismissSafely(activity);
        }

        /** Closes the dialog on "Not now". */
        public void K(FragmentActivity activity) {
            dismissSafely(activity);
        }
    }
}
