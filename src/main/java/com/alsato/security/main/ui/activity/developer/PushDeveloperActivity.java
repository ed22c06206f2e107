/*
 * Developer screen with a single toggle that controls a test push-topic subscription. onCreate
 * shows the stored subscribe_to_push_topic_test flag, and onToggled saves each new state to the
 * "main" preferences and then passes it to PushTopicManager.setSubscribed, so the stored flag
 * follows the switch.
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

import app.ui2.DispatchingClickListener;

import base.BaseMvpActivity;
import mvp.BaseView;
import listitem.ThinkItem;
import thinkitem.ThinkItemAdapter;
import push.PushTopicManager;

public class PushDeveloperActivity extends BaseMvpActivity<BaseView> {

    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_simple_developer);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle("Push");
        configure.setBackClickListener(new DispatchingClickListener(this, 12));
        configure.apply();

        List<ThinkItem> items = new ArrayList<>();
        SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        // A null preferences object or a missing key starts the toggle off.
        boolean value = preferences != null ? preferences.getBoolean("subscribe_to_push_topic_test", false) : false;
        // Id 100 is the one value onToggled checks for.
        ToggleThinkItem item = new ToggleThinkItem("Subscribe to Topic Test", this, value, 100);
        item.setToggleButtonClickListener(toggleListener);
        items.add(item);

        ThinkList thinkList = findViewById(R.id.tl_main);
        thinkList.setAdapter(new ThinkItemAdapter(items));
    }

    /**
     * canToggle always returns true, so no tap is refused and each one reaches onToggled.
     */
    public final ToggleThinkItem.ToggleButtonClickListener toggleListener = new ToggleThinkItem.ToggleButtonClickListener() {
        @Override
        public final boolean canToggle(int toggleId, boolean isOn) {
            return true;
        }

        @Override
        public final void onToggled(int toggleId, boolean isOn) {
            if (toggleId == 100) {
                Context context = PushDeveloperActivity.this;
                SharedPreferences preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                if (preferences != null) {
                    // The preference is written only when the preferences object is non-null.
                    preferences.edit().putBoolean("subscribe_to_push_topic_test", isOn).apply();
                }
                // Runs even when the preferences object is null, so the subscription call does not
                // depend on the stored flag being saved.
                PushTopicManager.getInstance(context).setSubscribed(isOn);
            }
        }
    };
}
