package com.alsato.security.melmerel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.melmerel.ui.presenter.MelmeRelMainPresenter;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import app.ads.DispatchCallback;
import app.anim.ActivityClickListener;
import base.BaseMvpActivity;
import contract.WhatsAppCleanerMainView;
import format.FileSizeFormatter;
import melmerel.model.CleanItem;
import melmerel.presenter.CleanItemPresenter;
import melmerel.recyclebin.CleanItemAdapter;
import mvp.RequiresPresenter;
import util.DataHolder;

/**
 * WhatsApp cleaner: scans the WhatsApp folders and lists the categories with their sizes. Junk is
 * deleted at once; images, videos, voice notes, audio and documents open MelmeRelJunkMessageActivity
 * where files are chosen and moved to the file recycle bin (title bar button).
 */
@RequiresPresenter(MelmeRelMainPresenter.class)
public class MelmeRelMainActivity extends BaseMvpActivity<CleanItemPresenter> implements WhatsAppCleanerMainView {
    public static final String KEY_CLEAN_ITEM = "whatsapp://clean_item";
    public static final int REQUEST_CODE_VIEW_FILES = 1;

    public CleanItemAdapter adapter;
    public RecyclerView recyclerView;
    public View loadingView;
    public TextView summaryView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened once: the Advanced tab drops this tool's red dot.
        getSharedPreferences("whatsapp_cleaner", MODE_PRIVATE).edit().putBoolean("has_entered_whatsapp_cleaner", true).apply();
        setContentView(R.layout.activity_melmerel_main);

        TitleBar titleBar = findViewById(R.id.title_bar);
        ArrayList<TitleBar.ButtonItem> items = new ArrayList<>();
        items.add(new TitleBar.ButtonItem(new TitleBar.Icon(R.drawable.ic_vector_whatsapp_cleaner),
                new TitleBar.Label(R.string.title_recycle_bin), new DispatchCallback(this, 0)));
        titleBar.buttonItems = items;
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_whatsapp_cleaner);
        configure.setBackClickListener(new ActivityClickListener(this, 23));
        configure.apply();

        loadingView = findViewById(R.id.v_loading);
        summaryView = findViewById(R.id.tv_summary);
        recyclerView = findViewById(R.id.rv_items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CleanItemAdapter();
        adapter.actionListener = new CleanItemListener(this);
        recyclerView.setAdapter(adapter);

        getPresenter().startScan();
    }

    /** The presenter (the name the list's click handler uses). */
    public CleanItemPresenter Z2() {
        return getPresenter();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showScanStart() {
        loadingView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showScanResult(List<CleanItem> items) {
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setItems(items);
        long total = 0;
        if (items != null) {
            for (CleanItem item : items) {
                total += item.size;
            }
        }
        summaryView.setText(getString(R.string.fb_text_whatsapp_total, FileSizeFormatter.format(1, total)));
    }

    @Override
    public void showCleanItem(CleanItem item) {
        DataHolder.getInstance().put(item, KEY_CLEAN_ITEM);
        startActivityForResult(new Intent(this, MelmeRelJunkMessageActivity.class), REQUEST_CODE_VIEW_FILES);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_VIEW_FILES && resultCode == RESULT_OK) {
            // Files were moved to the recycle bin: the sizes changed.
            getPresenter().startScan();
        }
    }

    /** The category list's listener; the click handler reaches the presenter through owner. */
    public static final class CleanItemListener implements CleanItemAdapter.CleanItemActionListener {
        public final MelmeRelMainActivity owner;

        public CleanItemListener(MelmeRelMainActivity owner) {
            this.owner = owner;
        }
    }
}
