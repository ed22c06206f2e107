/*
 * Developer screen with a single toggle that mirrors the always_notify_remind flag in the "main"
 * preferences. onCreate reads the flag to set the toggle's starting state, and the toggle listener
 * writes each change back, so the switch and the stored flag stay in step.
 */
package com.alsato.security.main.ui.activity.developer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import app.anim.MultiActionClickListener;

import base.BaseMvpActivity;
import mvp.BaseView;
import listitem.ThinkItem;
import thinkitem.ThinkItemAdapter;

public class NotificationReminderDeveloperActivity extends BaseMvpActivity<BaseView> {

    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_simple_developer);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle("Notification Reminder");
        configure.setBackClickListener(new MultiActionClickListener(this, 13));
        configure.apply();

        List<ThinkItem> items = new ArrayList<>();

        SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        // Toggle id 1 is the only id onToggled acts on; a null preferences object starts the
        // toggle off.
        ToggleThinkItem item =
                new ToggleThinkItem("Always Remind", this,
                        preferences != null ? preferences.getBoolean("always_notify_remind", false) : false, 1);
        item.setToggleButtonClickListener(toggleListener);
        items.add(item);

        ThinkList thinkList = findViewById(R.id.tl_main);
        thinkList.setAdapter(new ThinkItemAdapter(items));
    }

    /**
     * canToggle always returns true, so every tap flips the switch and reaches onToggled.
     */
    public final ToggleThinkItem.ToggleButtonClickListener toggleListener = new ToggleThinkItem.ToggleButtonClickListener() {
        @Override
        public final boolean canToggle(int toggleId, boolean isOn) {
            return true;
        }

        @Override
        public final void onToggled(int toggleId, boolean isOn) {
            // Any id other than 1 is ignored.
            if (toggleId == 1) {
                SharedPreferences preferences = NotificationReminderDeveloperActivity.this.getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;
                if (editor != null) {
                    // apply makes the new value visible in memory at once, so reopening this
                    // screen shows it even before the disk write ends.
                    editor.putBoolean("always_notify_remind", isOn);
                    editor.apply();
                }

            }
        }
    };
}
