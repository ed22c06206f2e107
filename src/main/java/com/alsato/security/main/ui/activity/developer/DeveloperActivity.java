/*
 * Builds a developer screen of four item lists (info, debug settings, app settings, features),
 * most of them backed by the SharedPreferences files "main", "app_remote_config" and
 * "notification_clean". onCreate fills every list, and the load methods can be called again to
 * rebuild a list from current preferences, as the fake region toggle does. Each toggle item shares
 * one inner listener, which allows or blocks a click and then writes the new state to the same
 * keys the load methods read; some toggles then end the process. Value items share one click
 * listener, and three nested dialog fragments offer a country code field, a 0–99 number picker and
 * a two-choice install time list.
 */
package com.alsato.security.main.ui.activity.developer;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import base.BaseMvpActivity;

import app.anim.ActionClickListener;
import app.anim.DispatchClickListener;
import app.anim.PrimaryDialogClickListener;

import com.adtiny.core.AdHelper;
import com.adtiny.core.AdProvider;
import com.alsato.security.antivirus.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import com.welvelix.common.ui.view.TitleBar;

import app.dialog.MultiActionDialogListener;

import handlers.NoopClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import listitem.SimpleThinkItem;
import listitem.ThinkItem;
import thinkitem.ThinkItemAdapter;
import listitem.ValueThinkItem;

import logging.Logger2;

import mvp.BaseView;

import region.RegionHelper;

import config.ConfigManager;
import remoteconfig.RemoteConfigController;

import device.AppUtils;

public class DeveloperActivity extends BaseMvpActivity<BaseView> {
    /**
     * One instance is shared by every toggle item on the screen, so each toggle id must be unique
     * across all lists to reach the right switch case.
     */
    public final ToggleClickListener toggleClickListener = new ToggleClickListener();
    /**
     * Shared by every clickable value item across all four lists; items differ only by the numeric
     * id given to each.
     */
    public final androidx.core.view.ScreenEventListener itemClickListener = new androidx.core.view.ScreenEventListener(this, 11);

    /** Shows the info list again (the install time dialog changed it). */
    public final void refreshItems() {
        loadInfosList();
    }

    /**
     * Rebuilds the info list from scratch on each call and installs a new adapter, so shown values
     * reflect current state. It needs setContentView to have run, since tlv_infos is looked up at
     * the end.
     */
    public final void loadInfosList() {
        List<ThinkItem> thinkItemList = new ArrayList<>();

        // The build time is a fixed millisecond constant, formatted with a US-locale pattern so
        // the digits and separators don't change with the device language.
        String buildTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(1692105614998L));
        thinkItemList.add(new SimpleThinkItem(this, "Build Time", buildTime));

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        long installTime = AppUtils.getInstallTime(this);
        ValueThinkItem itemInstallTime = new ValueThinkItem(this, 1, "Install Time");
        // The install time comes back as epoch milliseconds and is shown in the same pattern as
        // the build time.
        itemInstallTime.setValue(formatter.format(new Date(installTime)));
        itemInstallTime.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(itemInstallTime);

        ValueThinkItem itemUserRandomNumber = new ValueThinkItem(this, 2, "User Random Number");
        SharedPreferences mainPrefs = getSharedPreferences("main", MODE_PRIVATE);
        // A missing key reads as -1, and a null preferences object gives the same -1, so the item
        // shows "-1" until a number has been stored.
        itemUserRandomNumber.setValue(String.valueOf(mainPrefs != null ? mainPrefs.getInt("user_random_number", -1) : -1));
        itemUserRandomNumber.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(itemUserRandomNumber);

        ValueThinkItem miscInfos = new ValueThinkItem(this, 6, "Misc Infos");
        miscInfos.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(miscInfos);

        {
            // Remote config infos
            SharedPreferences testPrefs = getSharedPreferences("app_remote_config", MODE_PRIVATE);
            // Reads the same app_remote_config key that toggle 8 writes, so the switch shows the
            // saved state.
            boolean testEnabled = testPrefs != null && testPrefs.getBoolean("test_enabled", false);
            ToggleThinkItem thinkItem = new ToggleThinkItem("Enable Remote Config Test", this, testEnabled, 8);
            thinkItem.setToggleButtonClickListener(toggleClickListener);
            thinkItemList.add(thinkItem);

            ValueThinkItem versionId = new ValueThinkItem(this, 7, "Remote Config Version ID");
            RemoteConfigController controller = ConfigManager.getInstance();
            String versionIdValue;
            // The config source is queried only once the controller reports ready; otherwise a
            // warning is logged and null is used.
            if (!controller.isReady) {
                versionIdValue = null;
                RemoteConfigController.logger.warn("getVersionId. RemoteConfigController is not ready, return default", null);
            } else {
                versionIdValue = controller.configSource.getVersionId();
            }
            // String.valueOf turns a null id into the text "null" instead of throwing, so the item
            // still renders when the controller is not ready.
            versionId.setValue(String.valueOf(versionIdValue));
            versionId.setThinkItemClickListener(itemClickListener);
            thinkItemList.add(versionId);

            SharedPreferences forceRefreshPrefs = getSharedPreferences("app_remote_config", MODE_PRIVATE);
            // Shares the app_remote_config file with the test toggle but uses its own key, which
            // toggle 9 writes.
            boolean forceRefreshEnabled = forceRefreshPrefs != null && forceRefreshPrefs.getBoolean("force_refresh_enabled", false);
            ToggleThinkItem remoteConfigForceRefresh = new ToggleThinkItem("Remote Config Force Refresh", this, forceRefreshEnabled, 9);
            remoteConfigForceRefresh.setToggleButtonClickListener(toggleClickListener);
            thinkItemList.add(remoteConfigForceRefresh);
        }

        ThinkItemAdapter adapter = new ThinkItemAdapter(thinkItemList);
        ThinkList tlvInfos = findViewById(R.id.tlv_infos);
        tlvInfos.setAdapter(adapter);
    }

    /**
     * Also called by toggle 102 after the fake region is cleared, so it must stay safe to call
     * repeatedly; each call replaces the adapter of tlv_common.
     */
    public final void loadDebugSettingsList() {
        List<ThinkItem> thinkItemList = new ArrayList<>();

        ToggleThinkItem thinkItem = new ToggleThinkItem("Enable Debug Log", this, AppUtils.isDebugEnabled(this), 101);
        thinkItem.setToggleButtonClickListener(toggleClickListener);
        thinkItemList.add(thinkItem);

        SharedPreferences fakeRegionPrefs = getSharedPreferences("main", MODE_PRIVATE);
        // The toggle is on only when a fake_region value is stored; a missing key or a null
        // preferences object counts as off.
        ToggleThinkItem useFakeRegion = new ToggleThinkItem("Use Fake Region", this,
                !TextUtils.isEmpty(fakeRegionPrefs != null ? fakeRegionPrefs.getString("fake_region", null) : null), 102);
        // The comment shows the country code RegionHelper resolves at the time the list is built.
        useFakeRegion.setComment(RegionHelper.getRegion(this).countryCode);
        useFakeRegion.setToggleButtonClickListener(toggleClickListener);
        thinkItemList.add(useFakeRegion);

        ValueThinkItem licenseInfo = new ValueThinkItem(this, 310, "License");
        licenseInfo.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(licenseInfo);

        // Value items here carry no value text; they only forward clicks to the shared item
        // listener by id.
        ValueThinkItem clearImageCache = new ValueThinkItem(this, 103, "Clear Glide Cache");
        clearImageCache.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(clearImageCache);

        SharedPreferences stagingPrefs = getSharedPreferences("main", MODE_PRIVATE);
        // Reads the key that toggle 104 writes; a missing key or file means off.
        ToggleThinkItem useStagingServer = new ToggleThinkItem("Use Staging Server", this,
                stagingPrefs != null && stagingPrefs.getBoolean("use_staging_server", false), 104);
        useStagingServer.setToggleButtonClickListener(toggleClickListener);
        thinkItemList.add(useStagingServer);

        ValueThinkItem makeCrash = new ValueThinkItem(this, 105, "Make a Crash");
        makeCrash.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(makeCrash);

        ValueThinkItem permissions = new ValueThinkItem(this, 106, "Permissions");
        permissions.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(permissions);

        ValueThinkItem pushNotifications = new ValueThinkItem(this, 107, "Push Notifications");
        pushNotifications.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(pushNotifications);

        ValueThinkItem adsDebugItem = new ValueThinkItem(this, 108, "Ads");
        adsDebugItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(adsDebugItem);

        ThinkItemAdapter adapter = new ThinkItemAdapter(thinkItemList);
        ThinkList tlvCommon = findViewById(R.id.tlv_common);
        tlvCommon.setAdapter(adapter);
    }

    /**
     * Ids 202, 208 and 210 are toggles handled in onToggleChanged, while 205 and 207 are value
     * items left to the shared click listener.
     */
    public final void loadMainSettingsList() {
        List<ThinkItem> thinkItemList = new ArrayList<>();

        SharedPreferences optimizePrefs = getSharedPreferences("main", MODE_PRIVATE);
        ToggleThinkItem alwaysDoOptimize = new ToggleThinkItem("Always Do Optimize", this,
                optimizePrefs != null && optimizePrefs.getBoolean("always_optimize_enabled", false), 202);
        alwaysDoOptimize.setToggleButtonClickListener(toggleClickListener);
        thinkItemList.add(alwaysDoOptimize);

        ValueThinkItem resetEnableFeatures = new ValueThinkItem(this, 205, "Reset Enable Features Page");
        resetEnableFeatures.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(resetEnableFeatures);

        ValueThinkItem enableNCDebug = new ValueThinkItem(this, 207, "Enable NC Debug");
        SharedPreferences ncPrefs = getSharedPreferences("notification_clean", MODE_PRIVATE);
        // Shows the boolean as the text "true" or "false"; a missing key or file reads as false.
        enableNCDebug.setValue(String.valueOf(ncPrefs != null && ncPrefs.getBoolean("nc_debug_enabled", false)));
        enableNCDebug.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(enableNCDebug);

        SharedPreferences shortcutPrefs = getSharedPreferences("main", MODE_PRIVATE);
        ToggleThinkItem alwaysAddShortcut = new ToggleThinkItem("Always Add Shortcut", this,
                shortcutPrefs != null && shortcutPrefs.getBoolean("always_add_shortcut_enabled", false), 208);
        alwaysAddShortcut.setToggleButtonClickListener(toggleClickListener);
        thinkItemList.add(alwaysAddShortcut);

        SharedPreferences syncPrefs = getSharedPreferences("main", MODE_PRIVATE);
        ToggleThinkItem toastPerformSync = new ToggleThinkItem("Toast when perform sync", this,
                syncPrefs != null && syncPrefs.getBoolean("is_toast_perform_sync_enabled", false), 210);
        toastPerformSync.setToggleButtonClickListener(toggleClickListener);
        thinkItemList.add(toastPerformSync);

        ThinkItemAdapter adapter = new ThinkItemAdapter(thinkItemList);
        ThinkList tlvApp = findViewById(R.id.tlv_app);
        tlvApp.setAdapter(adapter);
    }

    /**
     * onToggleClicked decides for each click whether the toggle may change, and onToggleChanged
     * saves the new state; both switch on the item ids set in the load methods.
     */
    private class ToggleClickListener implements ToggleThinkItem.ToggleButtonClickListener {
        @Override
        public boolean onToggleClicked(int itemId, boolean isOn) {
            // Only the fake region toggle is intercepted: with isOn true the click is allowed,
            // otherwise the region dialog is opened and false is handed back to the toggle item.
            if (itemId == 102) {
                if (isOn) {
                    return true;
                }

                new FakeRegionDialogFragment().show(getSupportFragmentManager(), "UseFakeRegionDialogFragment");
                return false;
            }

            // Every other id is allowed through unchanged.
            return true;
        }

        @Override
        public void onToggleChanged(int itemId, boolean isOn) {
            DeveloperActivity activity = DeveloperActivity.this;
            // Ids without a case here fall through without saving anything, so a new toggle needs
            // its own case.
            switch (itemId) {
                case 4: // Enable Gtm Test
                    SharedPreferences sp0 = activity.getSharedPreferences("main", MODE_PRIVATE);
                    SharedPreferences.Editor editor0 = sp0 == null ? null : sp0.edit();
                    if (editor0 != null) {
                        editor0.putBoolean("gtm_test_enabled", isOn);
                        editor0.apply();
                    }
                    SharedPreferences pm0 = activity.getSharedPreferences("main", MODE_PRIVATE);
                    SharedPreferences.Editor pme0 = pm0 == null ? null : pm0.edit();
                    if (pme0 != null) {
                        pme0.commit();
                    }
                    android.os.Process.killProcess(android.os.Process.myPid());
                    break;
                case 101: // Enable Debug Log
                    SharedPreferences sp1 = activity.getSharedPreferences("main", MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = sp1 == null ? null : sp1.edit();
                    if (editor1 != null) {
                        editor1.putBoolean("debug_enabled", isOn);
                        editor1.apply();
                    }

                    // The log level and the ad provider's debug mode switch together, using level
                    // 1 when on and 6 when off; the provider may not be set yet, hence the null
                    // checks.
                    if (isOn) {
                        Logger2.setLogLevel(1);

                        AdProvider adProvider = AdHelper.getInstance().adProvider;
                        if (adProvider != null) {
                            adProvider.enableDebug();
                        }
                    } else {
                        Logger2.setLogLevel(6);

                        AdProvider adProvider = AdHelper.getInstance().adProvider;
                        if (adProvider != null) {
                            adProvider.disableDebug();
                        }
                    }
                    break;
                case 102: // Use Fake Region
                    // Only turning the toggle off is handled here. putString with null removes the
                    // key, and the debug list is rebuilt so the toggle and its comment show the
                    // resolved region again.
                    if (!isOn) {
                        SharedPreferences sp = activity.getSharedPreferences("main", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                        if (editor != null) {
                            editor.putString("fake_region", null);
                            editor.apply();
                        }

                        activity.loadDebugSettingsList();
                    }
                    break;
                case 104: // Use Staging Server
                    SharedPreferences sp3 = activity.getSharedPreferences("main", MODE_PRIVATE);
                    SharedPreferences.Editor editor3 = sp3 == null ? null : sp3.edit();
                    if (editor3 != null) {
                        editor3.putBoolean("use_staging_server", isOn);
                        editor3.apply();
                    }
                    break;
                case 8: // Enable Remote Config Test
                    // Same key that loadInfosList reads for the "Enable Remote Config Test"
                    // toggle.
                    SharedPreferences sp4 = activity.getSharedPreferences("app_remote_config", MODE_PRIVATE);
                    SharedPreferences.Editor editor4 = sp4 == null ? null : sp4.edit();
                    if (editor4 != null) {
                        editor4.putBoolean("test_enabled", isOn);
                        editor4.apply();
                    }
                    // After the apply, a synchronous commit on the same file runs, and it returns
                    // before the process is killed.
                    SharedPreferences pm4 = activity.getSharedPreferences("app_remote_config", MODE_PRIVATE);
                    SharedPreferences.Editor pme4 = pm4 == null ? null : pm4.edit();
                    if (pme4 != null) {
                        pme4.commit();
                    }
                    // The process ends here, so the saved value takes effect only in a new
                    // process.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    break;
                case 9: // Remote Config Force Refresh
                    // Same save-commit-kill sequence as toggle 8, but for the force refresh key.
                    SharedPreferences sp5 = activity.getSharedPreferences("app_remote_config", MODE_PRIVATE);
                    SharedPreferences.Editor editor5 = sp5 == null ? null : sp5.edit();
                    if (editor5 != null) {
                        editor5.putBoolean("force_refresh_enabled", isOn);
                        editor5.apply();
                    }
                    SharedPreferences pm5 = activity.getSharedPreferences("app_remote_config", MODE_PRIVATE);
                    SharedPreferences.Editor pme5 = pm5 == null ? null : pm5.edit();
                    if (pme5 != null) {
                        pme5.commit();
                    }
                    android.os.Process.killProcess(android.os.Process.myPid());
                    break;
                case 202: // Always Do Optimize
                    // The remaining cases only store the new state with apply and leave the
                    // process running.
                    SharedPreferences sp6 = activity.getSharedPreferences("main", MODE_PRIVATE);
                    SharedPreferences.Editor editor6 = sp6 == null ? null : sp6.edit();
                    if (editor6 != null) {
                        editor6.putBoolean("always_optimize_enabled", isOn);
                        editor6.apply();
                    }
                    break;
                case 208: // Always Add Shortcut
                    SharedPreferences sp8 = activity.getSharedPreferences("main", MODE_PRIVATE);
                    SharedPreferences.Editor editor8 = sp8 == null ? null : sp8.edit();
                    if (editor8 != null) {
                        editor8.putBoolean("always_add_shortcut_enabled", isOn);
                        editor8.apply();
                    }
                    break;
                case 210: // Toast when perform sync
                    SharedPreferences sp9 = activity.getSharedPreferences("main", MODE_PRIVATE);
                    SharedPreferences.Editor editor9 = sp9 == null ? null : sp9.edit();
                    if (editor9 != null) {
                        editor9.putBoolean("is_toast_perform_sync_enabled", isOn);
                        editor9.apply();
                    }
                    break;
            }
        }
    }


    /**
     * Order matters: setContentView must come before the load methods, which find their lists by
     * id.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_developer);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle("Developer");
        configure.setBackClickListener(new DispatchClickListener(this, 9));
        configure.apply();

        // The three load methods are independent; each fills its own list and can later be re-run
        // alone.
        loadInfosList();
        loadDebugSettingsList();
        loadMainSettingsList();

        {
            // The feature list is built only here, not in a load method, so nothing rebuilds it;
            // all its items are value items with ids in the 3xx range, like the License item.
            List<ThinkItem> thinkItemList = new ArrayList<>();

            ValueThinkItem antivirusInfo = new ValueThinkItem(this, 311, "Antivirus");
            antivirusInfo.setThinkItemClickListener(itemClickListener);
            thinkItemList.add(antivirusInfo);

            ValueThinkItem appLockInfo = new ValueThinkItem(this, 301, "App Lock");
            appLockInfo.setThinkItemClickListener(itemClickListener);
            thinkItemList.add(appLockInfo);

            ValueThinkItem similarPhotosInfo = new ValueThinkItem(this, 303, "Similar Photos");
            similarPhotosInfo.setThinkItemClickListener(itemClickListener);
            thinkItemList.add(similarPhotosInfo);

            ValueThinkItem junkCleanInfo = new ValueThinkItem(this, 306, "Junk Clean");
            junkCleanInfo.setThinkItemClickListener(itemClickListener);
            thinkItemList.add(junkCleanInfo);

            ValueThinkItem batteryInfo = new ValueThinkItem(this, 313, "Battery");
            batteryInfo.setThinkItemClickListener(itemClickListener);
            thinkItemList.add(batteryInfo);

            ValueThinkItem notificationReminderInfo = new ValueThinkItem(this, 312, "Notification Reminder");
            notificationReminderInfo.setThinkItemClickListener(itemClickListener);
            thinkItemList.add(notificationReminderInfo);

            ValueThinkItem newsInfo = new ValueThinkItem(this, 315, "News");
            newsInfo.setThinkItemClickListener(itemClickListener);
            thinkItemList.add(newsInfo);

            ThinkItemAdapter adapter = new ThinkItemAdapter(thinkItemList);
            ThinkList tlvFeatures = findViewById(R.id.tlv_features);
            tlvFeatures.setAdapter(adapter);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Dialog with a single-line country code field for the fake region.
     */
    public static class FakeRegionDialogFragment extends ThinkDialogFragment<DeveloperActivity> {
        /**
         * Kept in a field rather than a local so it stays reachable from the fragment after the
         * dialog is built.
         */
        public MaterialEditText editText;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // Without a context no view can be built, so the base class's empty dialog is returned
            // instead.
            if (getContext() == null) {
                return createEmptyDialog();
            }

            editText = new MaterialEditText(getContext());
            editText.setMetTextColor(ContextCompat.getColor(getContext(), R.color.th_dialog_content_text));
            editText.setFloatingLabel(2);
            editText.setHint("Country Code");
            editText.setFloatingLabelText(null);
            editText.setSingleLine(true);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins reuse the dialog content padding dimensions so the field lines up with other
            // dialog content.
            lp.setMargins(
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical));
            editText.setLayoutParams(lp);

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.title = "Fake Region";
            builder.customView = editText;
            // The listener given to the builder is a placeholder; onResume puts the real handler
            // on the button.
            builder.setPositiveButton(com.tapjoy.sdk.R.string.ok, new NoopClickListener(0));
            return builder.create();
        }

        @Override
        public final void onResume() {
            super.onResume();

            // The button exists only once the dialog is shown, which the DialogFragment has done
            // by onResume. Setting the listener on the button itself replaces the AlertDialog's
            // own handler, so a click no longer dismisses the dialog by itself. The cast needs
            // create() to return an AlertDialog.
            Button saveButton = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
            saveButton.setOnClickListener(new ActionClickListener(this, 11));
        }
    }

    /**
     * Needs arguments holding an int under "currentNumber"; without arguments or an activity it
     * falls back to an empty dialog.
     */
    public static class UserRandomNumberDialogFragment extends ThinkDialogFragment<DeveloperActivity> {

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            if (getActivity() == null || getArguments() == null) {
                return createEmptyDialog();
            }

            // The FrameLayout wraps the picker so it can be centred horizontally inside the
            // dialog.
            View view = new FrameLayout(getActivity());

            NumberPicker picker = new NumberPicker(getActivity());
            picker.setMaxValue(99);
            picker.setMinValue(0);
            picker.setWrapSelectorWheel(false);
            // With wrapping off, setValue clamps to 0..99, so a stored -1 shows as 0; a missing
            // "currentNumber" key also reads as 0.
            picker.setValue(getArguments().getInt("currentNumber"));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            picker.setLayoutParams(lp);
            ((FrameLayout) view).addView(picker);

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.title = "User Random Number";
            builder.customView = view;
            // A null listener means the cancel button only closes the dialog.
            builder.setNegativeButton(com.tapjoy.sdk.R.string.cancel, null);
            // The picker itself goes to the save listener, which receives the picker, not a copied
            // value.
            builder.setPositiveButton(R.string.save, new MultiActionDialogListener(2, this, picker));
            return builder.create();
        }
    }

    public static class ChangeInstallTimeDialogFragment extends ThinkDialogFragment<DeveloperActivity> {

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // Two choices; their order here fixes the position each one occupies in the list.
            List<ThinkDialogFragment.ListItem> cbList = new ArrayList<>();
            cbList.add(new ThinkDialogFragment.ListItem("Reset to Show Ads"));
            cbList.add(new ThinkDialogFragment.ListItem("Set to Current"));

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.title = "Change Install Time";
            PrimaryDialogClickListener listener = new PrimaryDialogClickListener(this, 5);
            builder.listItems = cbList;
            // The same listener object receives clicks on both list entries.
            builder.listItemClickListener = listener;

            return builder.create();
        }
    }

}
