/*
 * Shows recycled files in a three-column grid and lets the user restore or permanently delete the
 * selected ones. The bound presenter loads the files and calls back into the view methods here,
 * and showRecycledFiles builds a fresh adapter for each list it receives. Delete and restore runs
 * appear as progress dialogs, which are later found again by fragment tag to update or dismiss
 * them. The restore and delete buttons are enabled only while an adapter exists with a non-empty
 * selection. updateButtonsState has to run again whenever the list or the selection changes.
 */
package com.alsato.security.melmerel.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alsato.security.antivirus.R;
import com.alsato.security.melmerel.ui.presenter.FileRecycleBinPresenter;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import melmerel.recyclebin.RecycledFileAdapter;

import base.BaseMvpActivity;

import app.dialog3.ActionClickListener;

import contract.FileRecycleBinView;
import contract.RecycleBinPresenter;

import data.RecycleBinItem;

import app.ui2.DispatchingClickListener;

import java.util.List;

import app.anim.DispatchClickListener;
import app.anim.ViewClickListener2;

import common.Logger;

import mvpbinding.BindPresenter;

import recycler.ThinkItemAnimator;

import recyclebin.RecycleBinSpanSizeLookup;

import utils.CollectionUtils;

@BindPresenter(FileRecycleBinPresenter.class)
public class FileRecycleBinActivity extends BaseMvpActivity<RecycleBinPresenter>
        implements FileRecycleBinView {

    public static final int REQUEST_CODE = 0;
    private static final Logger logger = Logger.forClass(FileRecycleBinActivity.class);
    public final SelectionListener itemListener = new SelectionListener(this);
    public View emptyView;
    public ThinkRecyclerView recyclerView;
    public RecycledFileAdapter adapter;
    public Button restoreButton;
    public Button deleteButton;

    /**
     * Both buttons follow one rule: they are enabled only when an adapter exists and its
     * selectedFiles is not empty. Before the presenter delivers files the adapter is null, so both
     * stay disabled.
     */
    public final void updateButtonsState() {
        if (adapter == null) {
            deleteButton.setEnabled(false);
            restoreButton.setEnabled(false);
            return;
        }

        boolean enabled = !CollectionUtils.isEmpty(adapter.selectedFiles);
        deleteButton.setEnabled(enabled);
        restoreButton.setEnabled(enabled);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_recycle_bin);

        // Title
        TitleBar titleBar = (TitleBar) this.findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleRes(R.string.title_recycle_bin);
        configure.setBackClickListener(new DispatchingClickListener(this, 22));
        configure.apply();

        // RecyclerView
        recyclerView = findViewById(R.id.trv_recycled_photos);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new ThinkItemAnimator());
        // RecycleBinSpanSizeLookup decides how many of the three columns each item fills.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new RecycleBinSpanSizeLookup(this, layoutManager));
        recyclerView.setLayoutManager(layoutManager);

        // Empty View
        ((TextView) findViewById(R.id.tv_empty_msg)).setText(R.string.no_recoverable_files);
        ((TextView) findViewById(R.id.tv_tip)).setText(R.string.tip_file_recycle_bin);
        emptyView = findViewById(R.id.rl_empty_view);

        // Buttons
        deleteButton = findViewById(R.id.btn_delete);
        restoreButton = findViewById(R.id.btn_restore);
        deleteButton.setOnClickListener(new ViewClickListener2(this, 23));
        restoreButton.setOnClickListener(new DispatchClickListener(this, 16));

        // Runs while adapter is still null, so both buttons start out disabled until files arrive.
        updateButtonsState();

        // Loading starts only after every view has been found, because showRecycledFiles, which
        // the presenter calls with the results, uses recyclerView, emptyView and both buttons.
        getPresenter().loadRecycledFiles();
    }

    @Override
    public final void showRecycledFiles(List<RecycleBinItem> recycledFiles) {
        // Each call replaces the adapter instead of updating it. The selection is reset on the new
        // adapter before the buttons are refreshed.
        adapter = new RecycledFileAdapter(recycledFiles);
        adapter.selectionListener = itemListener;
        recyclerView.setAdapter(adapter);
        adapter.resetSelection();

        // The empty view is shown when the list has no items and hidden otherwise.
        emptyView.setVisibility(CollectionUtils.isEmpty(recycledFiles) ? View.VISIBLE : View.GONE);
        updateButtonsState();

        // A new list ends any delete or restore run, so both progress dialogs are closed here
        // whichever one was open.
        dismissDialogFragment("delete_photos_progress_dialog");
        dismissDialogFragment("restore_photos_progress_dialog");
    }

    @Override
    public final void showDeletingProgress(int totalCount, String prefixMessage) {
        Context applicationContext = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.title = applicationContext.getString(R.string.deleting);
        parameter.total = totalCount;
        // A positive count switches the dialog to determinate mode with that total. For 0 or less,
        // the Parameter keeps the indeterminate value it was created with.
        if (totalCount > 0) {
            parameter.indeterminate = false;
        }
        parameter.message = prefixMessage;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        fragment.setArguments(bundle);
        fragment.listener = null;
        // This tag is the key that updateDeletingProgress, dismissDeletingProgress and
        // showRecycledFiles use to find the dialog again, so all of them must use the same string.
        fragment.show(getSupportFragmentManager(), "delete_photos_progress_dialog");
    }

    @Override
    public final void showRestoringProgress(int totalCount, String subMessage) {
        Context applicationContext = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.title = applicationContext.getString(R.string.restoring);
        parameter.total = totalCount;
        // Same rule as the delete dialog: only a positive total makes the progress determinate.
        if (totalCount > 0) {
            parameter.indeterminate = false;
        }
        parameter.message = subMessage;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        fragment.setArguments(bundle);
        fragment.listener = null;
        // Shares this tag with updateRestoringProgress, dismissRestoringProgress and
        // showRecycledFiles.
        fragment.show(getSupportFragmentManager(), "restore_photos_progress_dialog");
    }

    @Override
    public final void updateDeletingProgress(int progress) {
        ProgressDialogFragment fragment = (ProgressDialogFragment) getSupportFragmentManager()
                .findFragmentByTag("delete_photos_progress_dialog");
        // If the dialog is not showing, because it was never shown or was already dismissed, the
        // lookup returns null and the progress value is dropped.
        if (fragment != null) {
            fragment.parameter.progress = progress;
            fragment.refreshProgress();
        }
    }

    @Override
    public final void updateRestoringProgress(int progress) {
        ProgressDialogFragment fragment = (ProgressDialogFragment) getSupportFragmentManager()
                .findFragmentByTag("restore_photos_progress_dialog");
        // As with deleting, an update that arrives while no restore dialog is showing is ignored.
        if (fragment != null) {
            fragment.parameter.progress = progress;
            fragment.refreshProgress();
        }
    }

    @Override
    public final void dismissDeletingProgress() {
        dismissDialogFragment("delete_photos_progress_dialog");
    }

    @Override
    public final void dismissRestoringProgress() {
        dismissDialogFragment("restore_photos_progress_dialog");
    }

    @Override
    public final Context getContext() {
        // Returns the activity itself, so the presenter receives an Activity context rather than
        // the application context.
        return this;
    }

    /**
     * Asks the user to confirm permanent deletion. The Cancel button gets no listener, while the
     * Delete button is handled by an ActionClickListener holding this fragment.
     */
    public static class ConfirmDeleteDialogFragment extends BaseDialogFragment<FileRecycleBinActivity> {
        public static final int REQUEST_CODE = 0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_confirm_to_delete);
            // The message string is parsed as HTML, so any markup in it is shown as formatting.
            builder.message = Html.fromHtml(getString(R.string.dialog_msg_delete_permanently));
            builder.setNegativeButton(com.tapjoy.sdk.R.string.cancel, null);
            builder.setPositiveButton(R.string.delete, new ActionClickListener(this, 6));
            return builder.create();
        }
    }

    /** The adapter's selection listener: refreshes this screen's buttons and opens files. */
    public static final class SelectionListener implements RecycledFileAdapter.OnFileSelectionListener {
        public final FileRecycleBinActivity activity;

        public SelectionListener(FileRecycleBinActivity activity) {
            this.activity = activity;
        }
    }
}
