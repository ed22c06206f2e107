package com.alsato.security.melmerel.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.melmerel.ui.adapter.WhatsAppFileGroupAdapter;
import com.alsato.security.melmerel.ui.presenter.MelmeRelJunkMessagePresenter;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ExpandableAdapterBase;
import app.anim.MultiActionClickListener;
import app.applock.listener.DialogClickListener;
import base.BaseMvpActivity;
import contract.JunkMessageActions;
import contract.WhatsAppCleanerView;
import format.FileSizeFormatter;
import melmerel.model.CleanItem;
import melmerel.recyclebin.CleanItemAdapter;
import mvp.RequiresPresenter;
import util.DataHolder;
import whatsappmodel.FileGroup;

/**
 * The files of one WhatsApp category (handed over by MelmeRelMainActivity), grouped by date:
 * images and videos as a thumbnail grid, the rest as a list. The chosen files are moved to the
 * file recycle bin after a confirmation.
 */
@RequiresPresenter(MelmeRelJunkMessagePresenter.class)
public class MelmeRelJunkMessageActivity extends BaseMvpActivity<JunkMessageActions> implements WhatsAppCleanerView {
    public boolean showingImageOrVideo;
    public WhatsAppFileGroupAdapter imageOrVideoAdapter;
    public WhatsAppFileGroupAdapter fileAdapter;
    public CleanItem cleanItem;
    public RecyclerView recyclerView;
    public View loadingView;
    public View emptyView;
    public Button cleanButton;
    public int cleanedCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_melmerel_junk_message);

        cleanItem = (CleanItem) DataHolder.getInstance().get(MelmeRelMainActivity.KEY_CLEAN_ITEM);
        if (cleanItem == null) {
            finish();
            return;
        }
        showingImageOrVideo = cleanItem.type == CleanItem.TYPE_IMAGE || cleanItem.type == CleanItem.TYPE_VIDEO;

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(CleanItemAdapter.getTitleRes(cleanItem.type));
        configure.setBackClickListener(new MultiActionClickListener(this, 20));
        configure.apply();

        loadingView = findViewById(R.id.v_loading);
        emptyView = findViewById(R.id.v_empty);
        cleanButton = findViewById(R.id.btn_clean);
        cleanButton.setOnClickListener(v -> new ConfirmCleanDialogFragment().showSafely(this, "ConfirmCleanDialogFragment"));

        imageOrVideoAdapter = new WhatsAppFileGroupAdapter(true);
        fileAdapter = new WhatsAppFileGroupAdapter(false);
        WhatsAppFileGroupAdapter.SelectionListener selectionListener = adapter -> updateCleanButton();
        imageOrVideoAdapter.selectionListener = selectionListener;
        fileAdapter.selectionListener = selectionListener;

        recyclerView = findViewById(R.id.rv_files);
        if (showingImageOrVideo) {
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return imageOrVideoAdapter.getItemViewType(position) == ExpandableAdapterBase.VIEW_TYPE_CHILD ? 1 : 3;
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(imageOrVideoAdapter);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(fileAdapter);
        }

        getPresenter().startLoading(cleanItem.files);
    }

    public WhatsAppFileGroupAdapter currentAdapter() {
        return showingImageOrVideo ? imageOrVideoAdapter : fileAdapter;
    }

    public void updateCleanButton() {
        WhatsAppFileGroupAdapter adapter = currentAdapter();
        long size = adapter.getSelectedSize();
        boolean any = !adapter.getSelectedItems().isEmpty();
        cleanButton.setEnabled(any);
        cleanButton.setText(any ? getString(R.string.fb_btn_clean_size, FileSizeFormatter.format(1, size)) : getString(R.string.clean));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public List<FileGroup> getFileGroups() {
        return currentAdapter().getGroups();
    }

    @Override
    public void showGroupingStart(String taskId) {
        loadingView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showFileGroups(List<FileGroup> groups) {
        loadingView.setVisibility(View.GONE);
        List<FileGroup> shown = groups == null ? new ArrayList<>() : groups;
        currentAdapter().setGroups(shown);
        recyclerView.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        updateCleanButton();
    }

    @Override
    public void showCleanComplete(List<FileGroup> groups) {
        int before = countFiles(currentAdapter().getGroups());
        showFileGroups(groups);
        int removed = before - countFiles(groups);
        cleanedCount += removed;
        setResult(RESULT_OK);
        Toast.makeText(this, getString(R.string.fb_text_whatsapp_cleaned, removed), Toast.LENGTH_SHORT).show();
    }

    private static int countFiles(List<FileGroup> groups) {
        int count = 0;
        if (groups != null) {
            for (FileGroup group : groups) {
                count += group.files.size();
            }
        }
        return count;
    }

    /** Asks before the chosen files are moved to the recycle bin. */
    public static class ConfirmCleanDialogFragment extends ThinkDialogFragment<MelmeRelJunkMessageActivity> {
        public static final int DEFAULT_VALUE = 0;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new Builder(getActivity())
                    .setTitle(R.string.fb_title_confirm_clean_whatsapp)
                    .setMessage(R.string.fb_msg_confirm_clean_whatsapp)
                    .setPositiveButton(R.string.clean, new DialogClickListener(this, 3))
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
    }
}
