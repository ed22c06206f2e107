/*
 * Developer screen for virus scanning with two toggles and a Clean DB item. The toggle values live
 * in the "virus_scan" preferences under should_show_procedure_toast and
 * should_toast_server_corrupted. refreshItems reads those values and rebuilds the whole list. It
 * runs in onCreate and again after each toggle write, so the list reflects what is stored.
 */
package com.alsato.security.antivirus.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import base.BaseMvpActivity;

import com.applovin.exoplayer2.e.b.ScreenCallbackDispatcher;
import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import mvp.BaseView;

import listitem.ThinkItem;
import thinkitem.ThinkItemAdapter;
import listitem.ValueThinkItem;

import app.anim.ViewClickListener2;

public class AntivirusDeveloperActivity extends BaseMvpActivity<BaseView> {
    /**
     * Item ids given to the list items; the toggle listener gets them back as position and
     * switches on them, so each id must stay distinct.
     */
    private static final int SCAN_VIRUS_FLAG_CLEAN_DB = 1;
    private static final int SCAN_VIRUS_FLAG_SHOW_SCAN_PROC = 2;
    private static final int SCAN_VIRUS_FLAG_SHOW_SERVER_CORRUPTED = 3;
    /** A constant the item-click dispatcher (ScreenCallbackDispatcher kind 1) reads before it acts; 0, like ChooseLockTypeDialog's. */
    public static final int DEFAULT_VALUE = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_simple_developer);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure ac = titleBar.getConfigure();
        ac.setTitleText("Antivirus");
        ac.setOnBackClickListener(new ViewClickListener2(this, 0));
        ac.apply();

        refreshItems();
    }

    /**
     * Builds a new item list and a new adapter on every call instead of updating the existing
     * items in place.
     */
    public final void refreshItems() {
        ArrayList items = new ArrayList<>();

        SharedPreferences sp = this.getSharedPreferences("virus_scan", MODE_PRIVATE);
        // A missing preferences file or a missing key reads as off.
        boolean toastVisible = sp != null && sp.getBoolean("should_show_procedure_toast", false);
        ToggleThinkItem showScanProcessSwitchItem = new ToggleThinkItem("Show Scan Procedure Toast", this, toastVisible,
                SCAN_VIRUS_FLAG_SHOW_SCAN_PROC);
        showScanProcessSwitchItem.setToggleButtonClickListener(toggleListener);
        items.add(showScanProcessSwitchItem);

        ThinkItem cleanDBItem = new ValueThinkItem(this, SCAN_VIRUS_FLAG_CLEAN_DB, "Clean DB");
        cleanDBItem.setThinkItemClickListener(cleanDbClickListener);
        items.add(cleanDBItem);

        SharedPreferences sp2 = this.getSharedPreferences("virus_scan", MODE_PRIVATE);
        boolean showWhenCorrupted = sp2 != null && sp2.getBoolean("should_toast_server_corrupted", false);
        ToggleThinkItem showWhenServerCorrupted = new ToggleThinkItem("Toast when server corrupted", this,
                showWhenCorrupted, SCAN_VIRUS_FLAG_SHOW_SERVER_CORRUPTED);
        showWhenServerCorrupted.setToggleButtonClickListener(toggleListener);
        items.add(showWhenServerCorrupted);

        ThinkList mainThinkList = (ThinkList) findViewById(R.id.tl_main);
        ThinkItemAdapter thinkItemAdapter = new ThinkItemAdapter(items);
        mainThinkList.setAdapter(thinkItemAdapter);
    }

    /**
     * Shared by both toggles; it tells them apart by the id each toggle was built with.
     */
    public final ToggleThinkItem.ToggleButtonClickListener toggleListener = new ToggleThinkItem.ToggleButtonClickListener() {
        @Override
        public boolean onToggleButtonClicked(int position, boolean isOn) {
            return true;
        }

        @Override
        public void onToggleButtonSwitched(int position, boolean isOn) {
            SharedPreferences sharedPreferences;
            // Matched against the ids passed to the ToggleThinkItem constructors. Clean DB has no
            // toggle and no case.
            switch (position) {
                case SCAN_VIRUS_FLAG_SHOW_SCAN_PROC:
                    SharedPreferences sp = getSharedPreferences("virus_scan", MODE_PRIVATE);
                    // apply() updates the in-memory preferences at once and writes to disk later,
                    // so the refreshItems call below already reads the new value.
                    SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                    if (editor != null) {
                        editor.putBoolean("should_show_procedure_toast", isOn);
                        editor.apply();
                    }
                    refreshItems();
                    break;
                case SCAN_VIRUS_FLAG_SHOW_SERVER_CORRUPTED:
                    sharedPreferences = getSharedPreferences("virus_scan", MODE_PRIVATE);
                    SharedPreferences.Editor edt = sharedPreferences == null ? null : sharedPreferences.edit();
                    if (edt != null) {
                        edt.putBoolean("should_toast_server_corrupted", isOn);
                        edt.apply();
                    }
                    refreshItems();
                    break;
            }

        }
    };

    /**
     * Click handler for the Clean DB item, built with this activity and kind 1.
     */
    public final ScreenCallbackDispatcher cleanDbClickListener = new ScreenCallbackDispatcher(this, 1);
}
