package com.alsato.security.ads;

import android.os.Bundle;

import com.adtiny.core.AdHelper;
import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import ads.appopen.DispatchingListener;
import app.ui2.DispatchingClickListener;
import base.BaseMvpActivity;
import listitem.ThinkItem;
import listitem.ValueThinkItem;
import mvp.BaseView;
import thinkitem.ThinkItemAdapter;

/**
 * Developer page of the ads, opened from the developer screen ("Ads"): it shows whether the ad
 * library is set up and opens the ad provider's debugger (row 14, handled by DispatchingListener 4).
 */
public class AdsDebugActivity extends BaseMvpActivity<BaseView> {
    public final DispatchingListener itemClickListener = new DispatchingListener(this, 4);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleText("Ads Debug");
        configure.setBackClickListener(new DispatchingClickListener(this, 0));
        configure.apply();

        ArrayList items = new ArrayList();

        ValueThinkItem initializedItem = new ValueThinkItem(this, 1, "Ads Initialized");
        initializedItem.setValue(String.valueOf(AdHelper.getInstance().isInitialized()));
        items.add(initializedItem);

        ThinkItem debuggerItem = new ValueThinkItem(this, 14, "Open Ads Debugger");
        debuggerItem.setThinkItemClickListener(itemClickListener);
        items.add(debuggerItem);

        ThinkList thinkList = findViewById(R.id.tl_main);
        thinkList.setAdapter(new ThinkItemAdapter(items));
    }
}
