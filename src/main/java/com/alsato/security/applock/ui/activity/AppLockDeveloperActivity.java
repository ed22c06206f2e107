/*
 * Shows a developer screen with a title bar, whose back button uses a close listener, and a
 * ThinkList holding a single value item labelled "Reset" that sends its clicks to
 * itemClickListener.
 */
package com.alsato.security.applock.ui.activity;

import android.os.Bundle;

import app.applock.listener.AppLockDeveloperCloseListener;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import listitem.ThinkItem;
import thinkitem.ThinkItemAdapter;
import listitem.ValueThinkItem;

public class AppLockDeveloperActivity extends BaseAppLockActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_applock_developer);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_app_lock);
        configure.setBackClickListener(new AppLockDeveloperCloseListener(this));
        configure.apply();

        List<ThinkItem> thinkItemList = new ArrayList<>();

        // The constructor takes the context, an item id of 1 and the shown label. It is the only
        // item added, so the list has exactly one row.
        ValueThinkItem resetTimesThinkItem = new ValueThinkItem(this, 1, "Reset");
        resetTimesThinkItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(resetTimesThinkItem);

        ThinkList main = (ThinkList) findViewById(R.id.tl_main);
        ThinkItemAdapter thinkItemAdapter = new ThinkItemAdapter(thinkItemList);
        main.setAdapter(thinkItemAdapter);
    }

    /**
     * A field initializer, so it is built at construction and is already set when onCreate
     * attaches it to the item.
     */
    public final androidx.core.view.ScreenEventListener itemClickListener = new androidx.core.view.ScreenEventListener(this, 5);
}
