package com.alsato.security.junkclean.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.alsato.security.antivirus.R;
import com.alsato.security.junkclean.ui.presenter.JunkCleanDeveloperPresenter;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import ads.appopen.ActionDispatcher;
import app.anim.ActivityClickListener;
import base.BaseMvpActivity;
import listitem.ThinkItem;
import listitem.ValueThinkItem;
import mvp.RequiresPresenter;
import mvpview.BasePresenterView;
import thinkitem.ThinkItemAdapter;

/**
 * Developer screen of junk clean: shows the saved space sum ("main" prefs) and the last clean time
 * ("junk_clean" prefs), and offers the developer actions. Item clicks go to ActionDispatcher kind 8:
 * 2 creates test junk (presenter's primary action), 3 forgets the last clean time so the next entry
 * scans again (secondary action), 4 zeroes the saved space sum; then the list is refreshed.
 */
@RequiresPresenter(JunkCleanDeveloperPresenter.class)
public class JunkCleanDeveloperActivity extends BaseMvpActivity<JunkCleanDeveloperPresenter> implements BasePresenterView {
    public final ActionDispatcher itemClickListener = new ActionDispatcher(this, 8);
    public ThinkList thinkList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleText("Junk Clean Developer");
        configure.setBackClickListener(new ActivityClickListener(this, 7));
        configure.apply();

        thinkList = findViewById(R.id.tl_main);
        refreshList();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /** Rebuilds the items with the values stored now. */
    public final void refreshList() {
        SharedPreferences mainPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences junkPrefs = getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
        ArrayList<ThinkItem> items = new ArrayList<>();

        ValueThinkItem info = new ValueThinkItem(this, 1, "Saved space sum");
        info.setValue(String.valueOf(mainPrefs.getLong("saved_space_sum", 0L)));
        info.setComment("Last clean time: " + junkPrefs.getLong("last_clean_cache_time", 0L));
        items.add(info);

        ThinkItem createJunk = new ThinkItem(this, 2, "Create test junk");
        createJunk.setComment(JunkCleanDeveloperPresenter.TEST_AD_FOLDER);
        createJunk.setThinkItemClickListener(itemClickListener);
        items.add(createJunk);

        ThinkItem resetTime = new ThinkItem(this, 3, "Reset last clean time");
        resetTime.setThinkItemClickListener(itemClickListener);
        items.add(resetTime);

        ThinkItem resetSum = new ThinkItem(this, 4, "Reset saved space sum");
        resetSum.setThinkItemClickListener(itemClickListener);
        items.add(resetSum);

        thinkList.setAdapter(new ThinkItemAdapter(items));
    }
}
