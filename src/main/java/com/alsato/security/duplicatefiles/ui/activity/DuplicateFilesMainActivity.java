package com.alsato.security.duplicatefiles.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alsato.security.antivirus.R;
import com.alsato.security.duplicatefiles.ui.presenter.DuplicateFilesMainPresenter;
import com.alsato.security.elvifen.model.FileInfo;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import ads.appopen.CallbackAdapter;
import app.anim.ViewClickListener2;
import app.applock.listener.GenericDialogClickListener;
import app.dialog3.ActionClickListener;
import app.duplicatefiles.DuplicateFilesClickListener;
import app.duplicates.DuplicateFilesAdapter;
import base.BaseMvpActivity;
import duplicatefiles.DuplicateFilesPresenter;
import duplicatefiles.DuplicateFilesView;
import filetype.AppFilterConstants;
import format.FileSizeFormatter;
import logging.Logger2;
import model.DuplicateGroup;
import mvp.RequiresPresenter;

/**
 * Duplicate files: scans the storage for files with identical content, lists them by group with
 * all copies but the oldest chosen, and deletes the chosen copies after a confirmation. The list
 * can be narrowed to a file kind (filter button) and re-selected with four presets.
 */
@RequiresPresenter(DuplicateFilesMainPresenter.class)
public class DuplicateFilesMainActivity extends BaseMvpActivity<DuplicateFilesPresenter> implements DuplicateFilesView {
    public static final Logger2 LOG = Logger2.create(DuplicateFilesMainActivity.class);
    public static final Logger2 log = LOG;

    public static final int FILTER_ALL = 0;
    public static final int FILTER_IMAGES = 1;
    public static final int FILTER_VIDEOS = 2;
    public static final int FILTER_AUDIO = 3;
    public static final int FILTER_DOCUMENTS = 4;
    public static final int FILTER_OTHERS = 5;

    public DuplicateFilesAdapter adapter;
    public Button deleteButton;
    public Button selectButton;
    public View loadingView;
    public View emptyView;
    public View bottomView;
    public TextView progressView;
    public TextView summaryView;
    public ThinkRecyclerView recyclerView;

    /** Every group the scan found; the adapter shows those that pass the filter. */
    public List<DuplicateGroup> allGroups = new ArrayList<>();
    public int filterType = FILTER_ALL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened once: the Advanced tab drops this tool's red dot.
        getSharedPreferences("duplicate_files", MODE_PRIVATE).edit().putBoolean("has_entered_duplicate_files_cleaner", true).apply();
        setContentView(R.layout.activity_duplicate_files_main);

        TitleBar titleBar = findViewById(R.id.title_bar);
        ArrayList<TitleBar.ButtonItem> items = new ArrayList<>();
        items.add(new TitleBar.ButtonItem(new TitleBar.Icon(R.drawable.ic_vector_filter),
                new TitleBar.Label(R.string.fb_filter_all), new CallbackAdapter(this, 8)));
        titleBar.buttonItems = items;
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_duplicate_files_cleaner);
        configure.setBackClickListener(v -> finish());
        configure.apply();

        loadingView = findViewById(R.id.v_loading);
        emptyView = findViewById(R.id.v_empty);
        bottomView = findViewById(R.id.v_bottom);
        progressView = findViewById(R.id.tv_progress);
        summaryView = findViewById(R.id.tv_summary);
        deleteButton = findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(new ViewClickListener2(this, 10));
        selectButton = findViewById(R.id.btn_select);
        selectButton.setOnClickListener(v -> new SelectDuplicatesDialogFragment().showSafely(this, "SelectDuplicatesDialogFragment"));

        adapter = new DuplicateFilesAdapter(this);
        adapter.selectionListener = new DuplicateFilesMainActivity$AdapterListener(this);
        recyclerView = findViewById(R.id.rv_files);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        if (savedInstanceState == null || allGroups.isEmpty()) {
            getPresenter().startScan();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onScanStart() {
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        summaryView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        progressView.setText(getString(R.string.fb_text_scanning_files, 0));
    }

    @Override
    public void onScanProgress(int scannedCount) {
        progressView.setText(getString(R.string.fb_text_scanning_files, scannedCount));
    }

    @Override
    public void onScanComplete(List<DuplicateGroup> groups) {
        loadingView.setVisibility(View.GONE);
        allGroups = groups == null ? new ArrayList<>() : groups;
        applyFilter();
        // By default every copy but the oldest is chosen.
        adapter.selectDuplicatesExceptFirst();
    }

    /** Shows the groups whose files are of the chosen kind. */
    public void applyFilter() {
        List<DuplicateGroup> shown = new ArrayList<>();
        for (DuplicateGroup group : allGroups) {
            if (!group.files.isEmpty() && matchesFilter(group.files.get(0).fileType)) {
                shown.add(group);
            } else {
                group.selectedFiles.clear();
            }
        }
        adapter.setGroups(shown);
        adapter.updateSelectionStats();
        boolean empty = shown.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        bottomView.setVisibility(empty ? View.GONE : View.VISIBLE);
        summaryView.setVisibility(empty ? View.GONE : View.VISIBLE);
        long wasted = 0;
        for (DuplicateGroup group : shown) {
            wasted += group.getWastedSize();
        }
        summaryView.setText(getString(R.string.fb_text_duplicate_summary, shown.size(), FileSizeFormatter.format(1, wasted)));
    }

    public boolean matchesFilter(int fileType) {
        switch (filterType) {
            case FILTER_IMAGES:
                return fileType == AppFilterConstants.TYPE_IMAGE;
            case FILTER_VIDEOS:
                return fileType == AppFilterConstants.TYPE_VIDEO;
            case FILTER_AUDIO:
                return fileType == AppFilterConstants.TYPE_AUDIO;
            case FILTER_DOCUMENTS:
                return isDocument(fileType);
            case FILTER_OTHERS:
                return fileType != AppFilterConstants.TYPE_IMAGE && fileType != AppFilterConstants.TYPE_VIDEO
                        && fileType != AppFilterConstants.TYPE_AUDIO && !isDocument(fileType);
            default:
                return true;
        }
    }

    public static boolean isDocument(int fileType) {
        return fileType == AppFilterConstants.TYPE_PDF || fileType == AppFilterConstants.TYPE_WORD
                || fileType == AppFilterConstants.TYPE_SPREADSHEET || fileType == AppFilterConstants.TYPE_PRESENTATION
                || fileType == AppFilterConstants.TYPE_TEXT || fileType == AppFilterConstants.TYPE_EBOOK;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
        applyFilter();
        adapter.selectDuplicatesExceptFirst();
    }

    @Override
    public void onDeleteStart(int count) {
        loadingView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        progressView.setText(getString(R.string.fb_text_deleting_files, count));
    }

    @Override
    public void onDeleteComplete(int deletedCount, long freedSize) {
        loadingView.setVisibility(View.GONE);
        // Deleted copies leave their groups; a group left with one file is no longer a duplicate.
        Iterator<DuplicateGroup> groups = allGroups.iterator();
        while (groups.hasNext()) {
            DuplicateGroup group = groups.next();
            Iterator<FileInfo> files = group.files.iterator();
            while (files.hasNext()) {
                FileInfo file = files.next();
                if (!new java.io.File(file.filePath).exists()) {
                    files.remove();
                }
            }
            group.selectedFiles.clear();
            if (group.files.size() < 2) {
                groups.remove();
            }
        }
        applyFilter();
        Toast.makeText(this, getString(R.string.fb_text_files_deleted, deletedCount,
                FileSizeFormatter.format(1, freedSize)), Toast.LENGTH_LONG).show();
    }

    /** Path and type of a file to open. */
    public static final class FileTarget {
        public final String path;
        public final String mimeType;

        public FileTarget(String path, String mimeType) {
            this.path = path;
            this.mimeType = mimeType;
        }
    }

    /** Asks before the chosen copies are deleted; yes hands them to the presenter. */
    public static class ConfirmDeleteDuplicateFilesDialogFragment extends ThinkDialogFragment<DuplicateFilesMainActivity> {
        public static final int DEFAULT_VALUE = 0;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new Builder(getActivity())
                    .setTitle(R.string.fb_title_confirm_delete_duplicates)
                    .setMessage(R.string.fb_msg_confirm_delete_duplicates)
                    .setPositiveButton(R.string.delete, new GenericDialogClickListener(this, 2))
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
    }

    /** The confirmation as the delete button shows it. */
    public static class ConfirmDeleteDuplicateFilesDialog extends ConfirmDeleteDuplicateFilesDialogFragment {
    }

    /** Offers to open a file with another app. */
    public static class OpenFileDialogFragment extends ThinkDialogFragment<DuplicateFilesMainActivity> {
        public FileTarget fileInfo;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle args = getArguments();
            FileInfo info = args == null ? null : args.getParcelable("key_file_info");
            if (info != null) {
                fileInfo = new FileTarget(info.filePath, info.mimeType);
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new Builder(getActivity())
                    .setTitle(fileInfo == null ? "" : new java.io.File(fileInfo.path).getName())
                    .setMessage(fileInfo == null ? "" : fileInfo.path)
                    .setPositiveButton(R.string.fb_btn_open, new ActionClickListener(this, 1))
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
    }

    /** A file's details (path, size, date), with "Open". */
    public static class ViewFileDialogFragment extends OpenFileDialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            FileInfo info = args == null ? null : args.getParcelable("key_file_info");
            if (info == null) {
                return super.onCreateDialog(savedInstanceState);
            }
            String details = getString(R.string.fb_text_file_details, info.filePath,
                    FileSizeFormatter.format(1, info.fileSize),
                    DateFormat.getDateTimeInstance().format(new Date(info.lastModified)));
            return new Builder(getActivity())
                    .setTitle(info.fileName)
                    .setMessage(details)
                    .setPositiveButton(R.string.fb_btn_open, new ActionClickListener(this, 1))
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }

        public void showDialog(FragmentActivity activity, String tag) {
            showSafely(activity, tag);
        }
    }

    /** Narrows the list to one kind of file. */
    public static class FilterDialogFragment extends ThinkDialogFragment<DuplicateFilesMainActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            DuplicateFilesMainActivity activity = (DuplicateFilesMainActivity) getActivity();
            CharSequence[] items = {getString(R.string.fb_filter_all), getString(R.string.fb_filter_images),
                    getString(R.string.fb_filter_videos), getString(R.string.fb_filter_audio),
                    getString(R.string.fb_filter_documents), getString(R.string.fb_filter_others)};
            return new Builder(activity)
                    .setSingleChoiceItems(items, activity == null ? 0 : activity.filterType, (dialog, which) -> {
                        DuplicateFilesMainActivity host = (DuplicateFilesMainActivity) getActivity();
                        if (host != null) {
                            host.setFilterType(which);
                        }
                        dialog.dismiss();
                    })
                    .create();
        }
    }

    /** Presets for the selection: keep the oldest, keep the newest, all, none. */
    public static class SelectDuplicatesDialogFragment extends ThinkDialogFragment<DuplicateFilesMainActivity> {
        public static final int[] LABEL_IDS = {R.string.fb_choice_keep_oldest, R.string.fb_choice_keep_newest,
                R.string.fb_choice_select_all, R.string.fb_choice_deselect_all};

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            CharSequence[] items = new CharSequence[LABEL_IDS.length];
            for (int i = 0; i < LABEL_IDS.length; i++) {
                items[i] = getString(LABEL_IDS[i]);
            }
            return new Builder(getActivity())
                    .setItems(items, new DuplicateFilesClickListener(this, LABEL_IDS))
                    .create();
        }
    }
}
