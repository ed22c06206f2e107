/*
 * Settings page for the call assistant, built in onCreate as three lists of items. Toggle items
 * start from the value stored in CallAssistantConfig and write the new value back when switched.
 * Text items open the whitelist, blacklist or block-history screens. Both listeners are shared by
 * all items and branch on the integer id each item was created with, so every id used in onCreate
 * must match a branch below. Opening the page is reported to CallAssistantConfig, and an intent
 * carrying the block-history action forwards straight to that screen.
 */
package com.alsato.security.callassistant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alsato.security.antivirus.R;
import com.alsato.security.callassistant.config.CallAssistantConfig;
import com.alsato.security.common.ui.activity.BaseSecurityActivity;
import com.welvelix.common.track.EventTracker;
import com.welvelix.common.ui.thinklist.TextThinkItem;
import listitem.ThinkItem;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListAdapter;
import com.welvelix.common.ui.thinklist.ThinkListItem;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class CallAssistantMainActivity extends BaseSecurityActivity {

    /**
     * Shared by all four toggles; the item id tells which setting the switch belongs to.
     */
    private ToggleThinkItem.OnToggleButtonClickListener toggleListener = new ToggleThinkItem.OnToggleButtonClickListener() {
        // Every toggle is allowed to switch.
        @Override
        public boolean onToggleButtonClicked(int itemId, boolean currentIsOn) {
            return true;
        }

        @Override
        public void onToggleButtonSwitched(int itemId, boolean isOn) {
            // Ids 101 and 102 write the two top-level switches directly, with no event sent.
            if (itemId == 101) {
                CallAssistantConfig.setCallAssistantEnabled(CallAssistantMainActivity.this, isOn);
            } else if (itemId == 102) {
                CallAssistantConfig.setCallScreenEnabled(CallAssistantMainActivity.this, isOn);
            } else {
                // Ids 201 and 202 are the reminder switches. Turning one off also sends a tracking
                // event, while turning it on sends none; any other id falls through and does
                // nothing.
                switch (itemId) {
                    case 201:
                        if (isOn) {
                            CallAssistantConfig.setCallBlockReminderEnabled(CallAssistantMainActivity.this, true);
                        } else {
                            CallAssistantConfig.setCallBlockReminderEnabled(CallAssistantMainActivity.this, false);
                            EventTracker.getInstance().sendEvent("disable_call_block_reminder", null);
                        }
                        break;
                    case 202:
                        if (isOn) {
                            CallAssistantConfig.setCallIdleReminderEnabled(CallAssistantMainActivity.this, true);
                        } else {
                            CallAssistantConfig.setCallIdleReminderEnabled(CallAssistantMainActivity.this, false);
                            EventTracker.getInstance().sendEvent("disable_call_idle_reminder", null);
                        }
                        break;
                }
            }
        }
    };

    /**
     * Shared by the text items: 103 opens the whitelist, 104 the blacklist and 301 the block
     * history. An id without a branch does nothing.
     */
    private ThinkItem.OnThinkItemClickListener itemClickListener = new ThinkItem.OnThinkItemClickListener() {
        @Override
        public void onThinkItemClick(View view, int itemPosition, int itemId) {
            if (itemId == 103) {
                Intent intent = new Intent(CallAssistantMainActivity.this, CallAssistantWhitelistActivity.class);
                startActivity(intent);
            } else if (itemId == 104) {
                Intent intent = new Intent(CallAssistantMainActivity.this, CallAssistantBlacklistActivity.class);
                startActivity(intent);
            } else if (itemId == 301) {
                Intent intent = new Intent(CallAssistantMainActivity.this, CallBlockHistoryActivity.class);
                startActivity(intent);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.av);
        final TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.getConfigure()
                .setTitle(TitleBar.TitleMode.View, R.string.a3c)
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .apply();

        // First group: the main toggles 101 and 102, followed by the links 103 and 104.
        List<ThinkListItem> itemList = new ArrayList<>();

        // Each toggle's initial state is read from the config at creation, so it shows the stored
        // value when the page opens.
        ToggleThinkItem toggleItem = new ToggleThinkItem(this, 101, getString(R.string.a23),
                CallAssistantConfig.isCallAssistantEnabled(this));
        toggleItem.setComment(getString(R.string.e9));
        toggleItem.setToggleButtonClickListener(toggleListener);
        itemList.add(toggleItem);

        toggleItem = new ToggleThinkItem(this, 102, getString(R.string.yj),
                CallAssistantConfig.isCallScreenEnabled(this));
        toggleItem.setComment(getString(R.string.e7));
        toggleItem.setToggleButtonClickListener(toggleListener);
        itemList.add(toggleItem);

        TextThinkItem thinkItem = new TextThinkItem(this, 103, getString(R.string.a4z));
        thinkItem.setComment(getString(R.string.eh));
        thinkItem.setThinkItemClickListener(itemClickListener);
        itemList.add(thinkItem);

        thinkItem = new TextThinkItem(this, 104, getString(R.string.bb));
        thinkItem.setComment(getString(R.string.e8));
        thinkItem.setThinkItemClickListener(itemClickListener);
        itemList.add(thinkItem);

        // Each group gets its own list view and adapter. The local variables are reused for all
        // three groups.
        ThinkList thinkListView = (ThinkList) findViewById(R.id.xu);
        ThinkListAdapter adapter = new ThinkListAdapter(itemList);
        thinkListView.setAdapter(adapter);


        // Second group: the reminder toggles 201 and 202.
        itemList = new ArrayList<>();
        toggleItem = new ToggleThinkItem(this, 201, getString(R.string.a3d),
                CallAssistantConfig.isCallBlockReminderEnabled(this));
        toggleItem.setComment(getString(R.string.e_));
        toggleItem.setToggleButtonClickListener(toggleListener);
        itemList.add(toggleItem);

        toggleItem = new ToggleThinkItem(this, 202, getString(R.string.a3e),
                CallAssistantConfig.isCallIdleReminderEnabled(this));
        toggleItem.setComment(getString(R.string.eb));
        toggleItem.setToggleButtonClickListener(toggleListener);
        itemList.add(toggleItem);

        thinkListView = (ThinkList) findViewById(R.id.y0);
        adapter = new ThinkListAdapter(itemList);
        thinkListView.setAdapter(adapter);


        // Third group: the single link 301 to the block history.
        itemList = new ArrayList<>();
        thinkItem = new TextThinkItem(this, 301, getString(R.string.cf));
        thinkItem.setComment(getString(R.string.ea));
        thinkItem.setThinkItemClickListener(itemClickListener);
        itemList.add(thinkItem);

        thinkListView = (ThinkList) findViewById(R.id.xt);
        adapter = new ThinkListAdapter(itemList);
        thinkListView.setAdapter(adapter);

        // Records the visit before any forward to the history page.
        CallAssistantConfig.onMainPageOpened(this);
        Intent intent = getIntent();
        // The action is compared ignoring case. On a match, the event is sent and the history page
        // is started above this one, so going back returns to these settings.
        if (intent != null && "action_jump_feature_page_block_history".equalsIgnoreCase(intent.getAction())) {
            EventTracker.getInstance().sendEvent("block_history", null);
            intent = new Intent(this, CallBlockHistoryActivity.class);
            startActivity(intent);
        }
    }

}
