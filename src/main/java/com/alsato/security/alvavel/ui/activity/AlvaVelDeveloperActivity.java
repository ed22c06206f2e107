/*
 * Developer screen with a single toggle, "Show Debug Info", backed by the show_debug_info boolean
 * in the similar_photo SharedPreferences file. onCreate sets up the title bar and reads the stored
 * value to choose the toggle's starting state. It then wires the toggle to debugToggleListener,
 * which writes each change back to the same key. The toggle is created with id 1, which is the
 * only position the listener acts on.
 */
package com.alsato.security.alvavel.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import base.BaseMvpActivity;

import com.facebook.internal.j0_2;
import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import mvp.BaseView;

import thinkitem.ThinkItemAdapter;

public class AlvaVelDeveloperActivity extends BaseMvpActivity<BaseView> {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Listener for the toggle item. b stores the new state in preferences, and a returns true for
     * every position and state.
     */
    public final com.welvelix.common.ui.thinklist.ToggleThinkItem.ToggleButtonClickListener debugToggleListener = new com.welvelix.common.ui.thinklist.ToggleThinkItem.ToggleButtonClickListener() {
        @Override
        public final void b(int position, boolean isOn) {
            // Only the item created with id 1 in onCreate is handled; any other position is
            // ignored.
            if (position == 1) {
                SharedPreferences sharedPreferences = getSharedPreferences("similar_photo", 0);
                SharedPreferences.Editor editor;
                if (sharedPreferences == null) {
                    editor = null;
                } else {
                    editor = sharedPreferences.edit();
                }
                if (editor != null) {
                    editor.putBoolean("show_debug_info", isOn);
                    // apply writes asynchronously, so the value may not be on disk yet when this
                    // returns.
                    editor.apply();
                }
            }
        }

        @Override
        public final boolean a(int position, boolean isOn) {
            return true;
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar_photo_developer);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 titleMode = titleBar.getConfigure();
        titleMode.e(R.string.title_similar_photos);
        titleMode.g(new j0_2(this, 10));
        titleMode.a();

        ArrayList thinkItems = new ArrayList<>();
        SharedPreferences sharedPreferences = getSharedPreferences("similar_photo", 0);
        // A missing key reads as false, so the toggle starts off on first launch.
        boolean showDebugInfo = sharedPreferences != null && sharedPreferences.getBoolean("show_debug_info", false);
        // The last argument, 1, is the id that the listener's position check matches.
        com.welvelix.common.ui.thinklist.ToggleThinkItem primaryItem1 = new com.welvelix.common.ui.thinklist.ToggleThinkItem("Show Debug Info",
                this, showDebugInfo, 1);
        primaryItem1.setToggleButtonClickListener(debugToggleListener);
        thinkItems.add(primaryItem1);

        ThinkList thinkList = findViewById(R.id.tl_main);
        ThinkItemAdapter thinkItemAdapter = new ThinkItemAdapter(thinkItems);
        thinkList.setAdapter(thinkItemAdapter);
    }
}
