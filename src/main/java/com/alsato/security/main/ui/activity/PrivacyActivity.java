/*
 * Privacy screen with two items: a privacy policy entry (id 1) handled by
 * PrivacyItemClickListener, and a toggle (id 2) bound to is_collect_user_data_allowed in the main
 * preferences. Flipping the toggle writes the new value, rebuilds the list from preferences, and
 * logs an analytics event only when collection is switched off.
 */
package com.alsato.security.main.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import analytics.Analytics;

import base.BaseMvpActivity;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import com.welvelix.common.ui.view.TitleBar;

import events.PrivacyItemClickListener;

import app.anim.ActionClickListener;

import listitem.ThinkItem;
import thinkitem.ThinkItemAdapter;
import listitem.ValueThinkItem;

import mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public class PrivacyActivity extends BaseMvpActivity<BaseView> {
    public final PrivacyItemClickListener itemClickListener = new PrivacyItemClickListener(this, 9);

    public final ToggleThinkItem.ToggleButtonClickListener toggleListener = new ToggleThinkItem.ToggleButtonClickListener() {
        // Returning true lets every tap flip the switch.
        @Override
        public boolean shouldToggle(int id, boolean isOn) {
            return true;
        }

        @Override
        public void onToggled(int id, boolean isOn) {
            SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;
            if (editor != null) {
                // Stores isOn as is. apply updates the in-memory preferences at once, so the
                // rebuild just below already reads the new value.
                editor.putBoolean("is_collect_user_data_allowed", isOn);
                editor.apply();
            }
            setupItems();

            if (!isOn) {
                Analytics.getInstance().logEvent("disable_allow_collect_data", null);
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.privacy);
        configure.setBackClickListener(new ActionClickListener(this, 10));
        configure.apply();

        setupItems();
    }

    public final void setupItems() {
        List<ThinkItem> list = new ArrayList<>();
        ValueThinkItem privacyPolicy = new ValueThinkItem(this, 1, getString(R.string.privacy_policy));
        privacyPolicy.setThinkItemClickListener(itemClickListener);
        list.add(privacyPolicy);
        SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
        // Counts as allowed when the preferences object is null or the key was never written.
        ToggleThinkItem isCollectUserDataAllowed = new ToggleThinkItem(getString(R.string.desc_allow_collect_user_data), this, sharedPreferences == null || sharedPreferences.getBoolean("is_collect_user_data_allowed", true), 2);
        isCollectUserDataAllowed.setComment(getString(R.string.desc_allow_collect_user_data_details));
        isCollectUserDataAllowed.setToggleButtonClickListener(toggleListener);
        list.add(isCollectUserDataAllowed);
        // A new adapter replaces the previous one on every call.
        ThinkItemAdapter adapter = new ThinkItemAdapter(list);
        ThinkList tlList = findViewById(R.id.tl_list);
        tlList.setAdapter(adapter);
    }

    public static final int DEFAULT_VALUE = 0;
    /** The same value under the name the item click dispatcher reads. */
    public static final int REQUEST_CODE = DEFAULT_VALUE;
}
