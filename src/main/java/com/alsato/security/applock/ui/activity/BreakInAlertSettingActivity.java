package com.alsato.security.applock.ui.activity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import app.anim.MultiActionClickListener;
import app.applock.listener.DialogClickListener;

import applock.AppLockManager;

import config.LockPreferences;

import listitem.ThinkItem;
import listitem.ValueThinkItem;

import thinkitem.ThinkItemAdapter;

/**
 * Break-in alert settings: the switch (item 101) and the number of wrong entries allowed before an
 * intruder is recorded (item 201, chosen in a dialog).
 */
public class BreakInAlertSettingActivity extends BaseAppLockActivity<Object> {
    public static final int DEFAULT_VALUE = 0;
    public static final int REQUEST_CODE = 0;
    public static final int ITEM_ENABLE = 101;
    public static final int ITEM_WRONG_PASSWORD_COUNT = 201;

    public ValueThinkItem wrongPasswordCountItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_developer);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_break_in_alerts);
        configure.setBackClickListener(new MultiActionClickListener(this, 3));
        configure.apply();

        final LockPreferences prefs = LockPreferences.getInstance(this);
        List<ThinkItem> items = new ArrayList<>();
        ToggleThinkItem enableItem = new ToggleThinkItem(getString(R.string.fa_break_in_alerts_enable), this, prefs.isBreakInAlertEnabled(), ITEM_ENABLE);
        enableItem.setToggleButtonClickListener(new ToggleThinkItem.ToggleButtonClickListener() {
            @Override
            public boolean onToggleButtonClicked(int itemId, boolean isOn) {
                return true;
            }

            @Override
            public void onToggleButtonSwitched(int itemId, boolean isOn) {
                prefs.setBreakInAlertEnabled(isOn);
            }
        });
        items.add(enableItem);
        wrongPasswordCountItem = new ValueThinkItem(this, ITEM_WRONG_PASSWORD_COUNT, getString(R.string.fa_wrong_entries_allowed));
        wrongPasswordCountItem.setValue(entryLabel(prefs.getWrongPasswordEntriesCount()));
        wrongPasswordCountItem.setThinkItemClickListener(new com.applovin.exoplayer2.e.b.ScreenCallbackDispatcher(this, 3));
        items.add(wrongPasswordCountItem);
        ThinkList list = findViewById(R.id.tl_main);
        list.setAdapter(new ThinkItemAdapter(items));
    }

    /** The label of an allowed count, e.g. "2 times". */
    public String entryLabel(int count) {
        int[] counts = AppLockManager.getInstance(this).wrongPasswordCounts;
        String[] entries = getResources().getStringArray(R.array.wrong_password_entries_count);
        for (int i = 0; i < counts.length && i < entries.length; i++) {
            if (counts[i] == count) {
                return entries[i];
            }
        }
        return String.valueOf(count);
    }

    /** Lets the user pick how many wrong entries are allowed (handled by DialogClickListener kind 1). */
    public static class WrongPasswordCountDialogFragment extends ThinkDialogFragment<BreakInAlertSettingActivity> {
        public static final int DEFAULT_VALUE = 0;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String[] entries = getResources().getStringArray(R.array.wrong_password_entries_count);
            ArrayList<ChoiceItem> items = new ArrayList<>();
            int current = LockPreferences.getInstance(requireContext()).getWrongPasswordEntriesCount();
            int[] counts = AppLockManager.getInstance(requireContext()).wrongPasswordCounts;
            for (int i = 0; i < entries.length; i++) {
                ChoiceItem item = new ChoiceItem(entries[i]);
                item.checked = i < counts.length && counts[i] == current;
                items.add(item);
            }
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.fa_wrong_entries_allowed);
            builder.choiceItems = items;
            builder.choiceListener = new DialogClickListener(this, 1);
            return builder.create();
        }
    }

    /** The same dialog under the name the settings list opens it by. */
    public static class ChooseEntriesAllowedCountDialogFragment extends WrongPasswordCountDialogFragment {
    }
}
