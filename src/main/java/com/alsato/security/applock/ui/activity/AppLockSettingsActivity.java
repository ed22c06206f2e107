/*
 * Builds the app-lock settings screen as three lists (enable, security, advanced), each toggle row
 * seeded from a boolean in the "app_lock" SharedPreferences file. Every toggle row shares one
 * listener that branches on the row id and writes the new value back, either through
 * LockPreferences setters or directly into the same preferences file. Some branches also call
 * ConfigChangeController.notifyConfigChanged or start or stop the monitor service. onStart reads
 * "lock_type" to show either the pattern-path row or the random-keyboard row, so it depends on
 * onCreate having created both rows first. A static helper and a nested dialog open the screen for
 * picking a pattern or a PIN.
 */
package com.alsato.security.applock.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.core.state.StorageDispatcher;

import app.ads.DispatchCallback;

import app.anim.ActionClickListener;
import app.anim.ActivityClickListener;
import app.anim.ViewClickListener;

import com.alsato.security.antivirus.R;
import com.alsato.security.applock.config.ConfigChangeController;
import com.alsato.security.applock.service.AppLockMonitorService;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import com.welvelix.common.ui.view.TitleBar;

import config.LockPreferences;

import app.lock.security.AppLockHelper;
import app.lock.security.FingerprintLockManager;

import logging.Logger2;

import mvp.BaseView;

import service.ServiceStarter;

import listitem.ThinkItem;
import thinkitem.ThinkItemAdapter;
import listitem.ValueThinkItem;

import java.util.ArrayList;
import java.util.List;

public class AppLockSettingsActivity extends BaseAppLockActivity<BaseView> {
    public static final Logger2 logger = new Logger2("AppLockSettingsActivity");

    /**
     * Both singletons are assigned in onCreate, and the toggle listener dereferences them, so no
     * toggle can be handled before onCreate has run.
     */
    public LockPreferences lockSettingsManager;
    public AppLockHelper appLockManager;

    public ToggleThinkItem hidePatternPathItem;
    public ToggleThinkItem randomKeyboardItem;

    /**
     * Shared by the two plain value rows, change password (101) and security question (104); the
     * constructor arguments are passed through as they stand.
     */
    public final DispatchCallback itemClickListener = new DispatchCallback(this, 4);

    /**
     * One instance serves every toggle row. The thinkItemId it receives is one of the ids given to
     * the rows in onCreate (1, 102, 103, 105, 201, 202, 203), and that id picks the branch below.
     */
    public final ToggleThinkItem.ToggleButtonClickListener toggleListener = new ToggleThinkItem.ToggleButtonClickListener() {
        @Override
        public boolean onToggleButtonClicked(int thinkItemId, boolean isOn) {
            // Returns true for every id and both states without looking at them, so nothing is
            // vetoed at this step.
            return true;
        }

        @Override
        public void onToggleButtonSwitched(int thinkItemId, boolean isOn) {
            // Reused across branches; each branch takes its context from a different owner
            // (appLockManager, lockSettingsManager or the activity).
            Context context;
            switch (thinkItemId) {
                case 1: {
                    // Enable item
                    AppLockHelper lockHelper = AppLockHelper.getInstance(AppLockSettingsActivity.this);
                    // The enabled flag is stored first, so it is already saved when the monitor is
                    // started or the stop request is sent.
                    lockHelper.setLockEnabled(isOn);
                    if (isOn) {
                        appLockManager.startMonitor();
                    } else {
                        // Ask the monitor service to stop
                        context = appLockManager.context;
                        // Stopping goes through a "stop_monitor" action sent to
                        // AppLockMonitorService via ServiceStarter rather than a direct stop call;
                        // the false flag and StorageDispatcher(7) are passed through as they
                        // stand.
                        Intent intent = new Intent(context, AppLockMonitorService.class);
                        intent.setAction("stop_monitor");
                        ServiceStarter.getInstance(context).startService(intent, false, new StorageDispatcher(7));
                    }
                    break;
                }
                case 102: {
                    // Hide pattern path item
                    lockSettingsManager.setHidePatternPathEnabled(isOn);
                    break;
                }
                case 103: {
                    // Random keyboard
                    lockSettingsManager.setRandomPasswordKeyboardEnabled(isOn);
                    break;
                }
                case 105: {
                    // Fingerprint
                    context = lockSettingsManager.context;
                    SharedPreferences preferences = context.getSharedPreferences("app_lock", 0);
                    SharedPreferences.Editor keyValues = (preferences == null) ? null : preferences.edit();
                    // If no editor is obtained, the method returns without saving and without
                    // sending the config-change notice.
                    if (keyValues == null) {
                        return;
                    }

                    keyValues.putBoolean("fingerprint_unlock_enabled", isOn);
                    keyValues.apply();
                    // apply() updates the in-memory preferences at once and writes to disk later,
                    // so anything reacting to notice 7 already reads the new fingerprint value.
                    ConfigChangeController.notifyConfigChanged(7, context);
                    break;
                }
                case 201: {
                    // Delay lock
                    lockSettingsManager.setDelayLockEnabled(isOn);
                    break;
                }
                case 202: {
                    // Show new app lock tip
                    context = AppLockSettingsActivity.this;
                    SharedPreferences preferences = context.getSharedPreferences("app_lock", 0);
                    SharedPreferences.Editor keyValues = (preferences == null) ? null : preferences.edit();
                    if (keyValues == null) {
                        return;
                    }

                    keyValues.putBoolean("lock_new_apps_hint_enabled", isOn);
                    keyValues.apply();
                    break;
                }
                case 203: {
                    // Vibration
                    context = lockSettingsManager.context;
                    SharedPreferences preferences = context.getSharedPreferences("app_lock", 0);
                    SharedPreferences.Editor keyValues = (preferences == null) ? null : preferences.edit();
                    if (keyValues == null) {
                        return;
                    }
                    keyValues.putBoolean("vibration_feedback_enabled", isOn);
                    keyValues.apply();

                    // Same save-then-notify order as the fingerprint branch, but with notice code
                    // 15.
                    ConfigChangeController.notifyConfigChanged(15, context);
                    break;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_applock_settings);
        lockSettingsManager = LockPreferences.getInstance(this);
        appLockManager = AppLockHelper.getInstance(this);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        // The title string comes from another library's resource class, not from this app's R.
        configure.setTitle(com.tapjoy.sdk.R.string.settings);
        configure.setOnBackClickListener(new ActivityClickListener(this, 3));
        configure.apply();

        // A new list is built for each of the three sections, so each ThinkItemAdapter gets only
        // its own rows.
        List itemList = new ArrayList<>();

        // Enable
        ToggleThinkItem enableItem = new ToggleThinkItem(getString(R.string.enable), this, getEnableLockStates(), 1);
        enableItem.setToggleButtonClickListener(toggleListener);
        itemList.add(enableItem);

        ThinkList mainItemThinkList = findViewById(R.id.tl_main);
        mainItemThinkList.setAdapter(new ThinkItemAdapter(itemList));

        // Security
        itemList = new ArrayList<>();

        ThinkItem changePasswordItem = new ValueThinkItem(this, 101, getString(R.string.item_text_change_password));
        changePasswordItem.setThinkItemClickListener(itemClickListener);
        itemList.add(changePasswordItem);

        // Kept in fields, unlike the other rows, because onStart switches their visibility and
        // refreshes their toggle state.
        hidePatternPathItem = new ToggleThinkItem(getString(R.string.item_text_hidden_lock_pattern_path), this, getHidePatternPathState(), 102);
        hidePatternPathItem.setComment(getString(R.string.item_comment_hidden_lock_pattern_path));
        hidePatternPathItem.setToggleButtonClickListener(toggleListener);
        itemList.add(hidePatternPathItem);

        randomKeyboardItem = new ToggleThinkItem(getString(R.string.item_text_random_password_keyboard), this, getRandomKeyboardState(), 103);
        randomKeyboardItem.setComment(getString(R.string.item_comment_random_password_keyboard));
        randomKeyboardItem.setToggleButtonClickListener(toggleListener);
        itemList.add(randomKeyboardItem);

        ThinkItem securityQuestionItem = new ValueThinkItem(this, 104, getString(R.string.item_text_security_question));
        securityQuestionItem.setThinkItemClickListener(itemClickListener);
        itemList.add(securityQuestionItem);

        // The fingerprint row, and with it branch 105 of the listener, only exists on devices
        // where FingerprintLockManager reports it available.
        if (FingerprintLockManager.getInstance(this).isAvailable()) {
            ToggleThinkItem fingerprintItem = new ToggleThinkItem(getString(R.string.item_text_fingerprint_unlock), this, getFingerprintState(), 105);
            fingerprintItem.setToggleButtonClickListener(toggleListener);
            itemList.add(fingerprintItem);
        }

        ThinkList securityListView = findViewById(R.id.tl_security);
        securityListView.setAdapter(new ThinkItemAdapter(itemList));

        // Advanced
        itemList = new ArrayList<>();

        ToggleThinkItem delayLockItem = new ToggleThinkItem(getString(R.string.item_text_delay_lock), this, getDelayLockState(), 201);
        delayLockItem.setComment(getString(R.string.item_comment_delay_lock));
        delayLockItem.setToggleButtonClickListener(toggleListener);
        itemList.add(delayLockItem);

        ToggleThinkItem lockNewAppTipItem = new ToggleThinkItem(getString(R.string.item_text_lock_new_app_tip), this, isLockNewAppTipEnabled(), 202);
        lockNewAppTipItem.setToggleButtonClickListener(toggleListener);
        itemList.add(lockNewAppTipItem);

        // getSystemService can return null, so the vibration row is added only when a vibrator
        // service exists and reports hardware; otherwise branch 203 is never reached.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            ToggleThinkItem vibrationItem = new ToggleThinkItem(getString(R.string.item_text_vibration_feedback), this, isVibrationEffectEnabled(), 203);
            vibrationItem.setToggleButtonClickListener(toggleListener);
            itemList.add(vibrationItem);
        }

        ThinkList advancedLockView = findViewById(R.id.tl_advanced);
        advancedLockView.setAdapter(new ThinkItemAdapter(itemList));
    }

    /**
     * These readers return false for a missing key, except the lock-new-app tip and vibration
     * readers, which default to true. On a fresh install, therefore, only those two rows start
     * switched on.
     */
    private boolean getEnableLockStates() {
        SharedPreferences preferences = getSharedPreferences("app_lock", 0);
        return preferences != null && preferences.getBoolean("lock_enabled", false);
    }

    private boolean getFingerprintState() {
        SharedPreferences preferences = getSharedPreferences("app_lock", 0);
        return preferences != null && preferences.getBoolean("fingerprint_unlock_enabled", false);
    }


    private boolean getDelayLockState() {
        SharedPreferences preferences = getSharedPreferences("app_lock", 0);
        return preferences != null && preferences.getBoolean("delay_lock_enabled", false);
    }

    private boolean getHidePatternPathState() {
        SharedPreferences preferences = getSharedPreferences("app_lock", 0);
        return preferences != null && preferences.getBoolean("hide_pattern_path_enabled", false);
    }

    private boolean getRandomKeyboardState() {
        SharedPreferences preferences = getSharedPreferences("app_lock", 0);
        return preferences != null && preferences.getBoolean("random_password_keyboard_enabled", false);
    }

    private boolean isLockNewAppTipEnabled() {
        SharedPreferences preferences = getSharedPreferences("app_lock", 0);
        // Unlike the readers above, a null preferences object counts as enabled here.
        return preferences == null || preferences.getBoolean("lock_new_apps_hint_enabled", true);
    }

    private boolean isVibrationEffectEnabled() {
        SharedPreferences preferences = getSharedPreferences("app_lock", 0);
        return preferences == null || preferences.getBoolean("vibration_feedback_enabled", true);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A missing preferences object or a missing key both count as lock type 1.
        int lockType;
        SharedPreferences preferences = getSharedPreferences("app_lock", 0);
        if (preferences == null) {
            lockType = 1;
        } else {
            lockType = preferences.getInt("lock_type", 1);
        }

        // Type 1 shows the pattern-path row and type 2 the random-keyboard row. Any other value,
        // say 3, leaves both rows as they were. The visible row's toggle is re-read on every start
        // so changes made on other screens show up.
        if (lockType == 1) {
            hidePatternPathItem.setVisibility(View.VISIBLE);
            hidePatternPathItem.setToggleButtonStatus(getHidePatternPathState());

            randomKeyboardItem.setVisibility(View.GONE);
        } else if (lockType == 2) {
            hidePatternPathItem.setVisibility(View.GONE);

            randomKeyboardItem.setVisibility(View.VISIBLE);
            randomKeyboardItem.setToggleButtonStatus(getRandomKeyboardState());
        }
    }

    /**
     * Type 1 opens the pattern chooser and type 2 the PIN chooser; any other value only logs an
     * error and starts nothing.
     */
    public static void openLockTypeActivity(AppLockSettingsActivity activity, int lockType) {
        if (lockType == 1) {
            activity.startActivity(new Intent(activity, ChooseLockPatternActivity.class));
        } else if (lockType == 2) {
            activity.startActivity(new Intent(activity, ChooseLockPinActivity.class));
        } else {
            logger.error("Unexpected lockType: " + lockType, null);
        }
    }

    /**
     * Offers two choices, pattern and PIN. Clicks on each choice view reach this fragment through
     * listener wrappers, and the inflated layout becomes the dialog's content view in place of a
     * message.
     */
    public static class ChooseLockTypeDialog extends ThinkDialogFragment<AppLockSettingsActivity> {
        public final static int DEFAULT_VALUE = 0;

        @Override
        public @NonNull Dialog onCreateDialog(Bundle bundle) {
            // Dialog with two choices: pattern and pin
            View view = View.inflate(getContext(), R.layout.dialog_choose_applock_type, null);
            view.findViewById(R.id.v_pattern).setOnClickListener(new ViewClickListener(this, 2));
            view.findViewById(R.id.v_pin).setOnClickListener(new ActionClickListener(this, 1));

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_choose_lock_type);
            builder.contentView = view;
            return builder.create();
        }
    }
}
