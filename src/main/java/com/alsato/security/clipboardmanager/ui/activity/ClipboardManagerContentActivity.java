/*
 * Shows one saved clipboard entry, passed in the launching intent, with its formatted time and
 * text, and wires copy, delete, settings and back actions to listener classes. The window is
 * marked secure. onDestroy releases any delete or remove task held in the fields, and
 * deleteCallback closes the screen when a delete reports back.
 */
package com.alsato.security.clipboardmanager.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alsato.security.antivirus.R;
import com.alsato.security.clipboardmanager.model.ClipContent;
import com.welvelix.common.ui.view.TitleBar;

import base.BaseMvpActivity;

import cliptask.ClipContentDeleteTask;

import cliptask.ClipContentRemoveTask;

import app.clipboard.ui.ClipContentActionListener;
import clipui.ClipContentDeleteListener;
import app.clipboard.ui.CloseContentClickListener;
import app.clipboard.ui.OpenSettingsListener;

import device.AppUtils;

import java.util.ArrayList;

public class ClipboardManagerContentActivity extends BaseMvpActivity
{
    public ClipContent clipContent;
    public ClipContentRemoveTask removeTask;
    public ClipContentDeleteTask deleteTask;

    /**
     * A shared no-op callback for remove tasks.
     */
    public final EmptyActionListener emptyListener = new EmptyActionListener();
    /**
     * Finishes the screen whether or not the delete succeeded; a cancel leaves it open.
     */
    public final ClipContentDeleteTask.DeleteCallback deleteCallback = new ClipContentDeleteTask.DeleteCallback()
    {
        @Override
        public void onResult(boolean success)
        {
            finish();
        }

        @Override
        public void onCancel()
        {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 任务预览和最近用过的app中不显示该app的预览图
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_clipboard_manager_content);

        Intent intent = getIntent();
        // An intent without a ClipContent under "clip_board_content" closes the screen and returns
        // before any view is set up.
        if (intent != null)
        {
            this.clipContent = intent.getParcelableExtra("clip_board_content");
            if (this.clipContent == null)
            {
                finish();
                return;
            }
        }

        // configure TitleBar
        ArrayList<TitleBar.ButtonItem> titleBarItems = new ArrayList<>();
        titleBarItems.add(new TitleBar.ButtonItem(
            new TitleBar.Icon(R.drawable.ic_vector_setting),
            new TitleBar.Label(com.tapjoy.sdk.R.string.settings),
            new OpenSettingsListener(this)
        ));
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure titleConfigure = titleBar.getConfigure();
        titleConfigure.setTitle(R.string.title_clipboard_manager);
        titleConfigure.setBackListener(new CloseContentClickListener(this));
        titleBar.buttonItems = titleBarItems;
        // Only the settings button is added, so one slot is enough.
        titleConfigure.setMaxButtonCount(1);
        titleConfigure.setButtonsVisible(true);
        titleConfigure.apply();

        TextView timeTextView = findViewById(R.id.tv_time);
        TextView contentTextView = findViewById(R.id.tv_content);
        Button copyButton = findViewById(R.id.btn_copy);
        Button deleteButton = findViewById(R.id.btn_delete);

        // AppUtils.formatDateTime turns the stored timestamp into display text, using this
        // activity as context.
        timeTextView.setText(AppUtils.formatDateTime(this, this.clipContent.timestamp));
        contentTextView.setText(this.clipContent.text);
        copyButton.setOnClickListener(new ClipContentActionListener(this));
        deleteButton.setOnClickListener(new ClipContentDeleteListener(this));
    }

    @Override
    public void onDestroy()
    {
        // Each task has its listener detached before it is cancelled, so the task no longer holds
        // a route back into this activity; the field is then nulled.
        if (deleteTask != null)
        {
            deleteTask.listener = null;
            deleteTask.cancel(true);
            deleteTask = null;
        }

        if (removeTask != null)
        {
            removeTask.listener = null;
            removeTask.cancel(true);
            removeTask = null;
        }

        super.onDestroy();
    }
}
