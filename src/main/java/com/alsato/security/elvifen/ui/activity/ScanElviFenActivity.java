/*
 * Screen that asks the presenter to scan for large files, shows a preparing animation and then a
 * selectable result list, and lets the user delete the selected files. Each result from the
 * presenter replaces the adapter's lists. The first result is also held back until at least 4000
 * ms after startScan before the view switches state. setViewState moves the screen between its
 * layouts and ignores repeated calls with the same state. Filter, confirm, toggle and info dialogs
 * are nested fragments that get this activity through getActivity. Deletion results arrive in
 * onDeleteFinished, which removes the selected files from both adapter lists and refreshes the
 * delete button.
 */
package com.alsato.security.elvifen.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.platform.ScreenFollowUpRunnable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.ScreenCheckController;

import app.dialog.MultiActionDialogListener;

import com.adtiny.core.AdHelper;
import com.alsato.security.antivirus.R;
import com.alsato.security.elvifen.model.FileInfo;
import com.alsato.security.elvifen.ui.presenter.ScanElviFenPresenter;
import com.alsato.security.common.ui.view.ScanAnimationView;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import contract.IScanBigFilesPresenter;
import contract.IScanBigFilesView;

import app.dialog3.ChoiceClickListener;
import dialoglistener.DeleteConfirmClickListener;
import app.dialog3.SizeCategoryClickListener;

import app.elvifen.list.ElviFenAdapter;

import format.FileSizeFormatter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.anim.ActionClickListener;
import app.anim.DialogClickDispatcher;
import app.anim.DispatchClickListener;
import app.anim.MultiActionClickListener;
import app.anim.PrimaryDialogClickListener;
import app.anim.ViewClickListener2;

import logging.Logger2;

import mvp.RequiresPresenter;

import selection.SelectableAdapter;

import device.AppUtils;

@RequiresPresenter(ScanElviFenPresenter.class)
public class ScanElviFenActivity extends ScreenCheckController<IScanBigFilesPresenter>
        implements IScanBigFilesView {

    public static final Logger2 LOG = new Logger2("ScanElviFenActivity");

    /**
     * Starts at 0, so the first setViewState call with any non-zero state always takes effect.
     */
    public int scanState;
    public Handler handler;

    public View preparingView;
    public View scanView;
    public ScanAnimationView preparingScanView;
    public ThinkRecyclerView filesRecyclerView;
    public ElviFenAdapter adapter;
    public TextView typeTextView;
    public TextView sizeTextView;
    public TextView timeTextView;
    public Button deleteButton;

    /**
     * typeFilter and sizeFilter are passed unchanged to the presenter each time startScan runs.
     */
    public int typeFilter = 0;
    public int sizeFilter = 0;
    /**
     * Stays true until the first showScanResult. It gates the delayed state switch there and the
     * preparing view in onScanTimeout.
     */
    public boolean isScanInProgress = true;
    /**
     * Taken from elapsedRealtime, so the 4000 ms minimum is not affected by changes to the wall
     * clock.
     */
    public long scanStartTime;

    @Override
    public final void finish() {
        // The ad is requested before super.finish, while the activity is still valid as a context.
        AdHelper.getInstance().showAd(this, "I_ElviFen", null);
        super.finish();
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_big_files;
    }

    @Nullable
    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void startScan() {
        // The start time is recorded before the presenter call, because a quick result still needs
        // it to work out the remaining wait.
        scanStartTime = SystemClock.elapsedRealtime();
        getPresenter().scanElviFen(typeFilter, sizeFilter);
    }

    @Override
    public final void showScanResult(List<FileInfo> files) {
        // Only the first result waits. Example: a result after 1500 ms gives a delay of 2500, so
        // the switch is posted 2500 ms later. A result after 5000 ms gives -1000, so state 2 is
        // set at once and the second runnable is posted with a non-positive delay.
        if (isScanInProgress) {
            LOG.debug("==> showScanComplete");
            long elapsed = SystemClock.elapsedRealtime() - scanStartTime;
            long delayRequests = 4000L - elapsed;
            if (delayRequests <= 0) {
                setViewState(2);
            } else {
                handler.postDelayed(new androidx.constraintlayout.helper.widget.DeferredActionRunnable(this, 6), delayRequests);
            }

            handler.postDelayed(new ScreenFollowUpRunnable(this, 5), delayRequests);

            isScanInProgress = false;
        }

        // The filtered list is a separate copy, so later removals from it do not change files.
        // Both lists must be replaced before setFilterType and notifyDataSetChanged run.
        adapter.files = files;
        adapter.filteredFiles = new ArrayList<>(adapter.files);
        adapter.setFilterType(adapter.filterType);
        adapter.notifyDataSetChanged();
        updateDeleteButton();
    }

    @Override
    public final void onScanStopped() {

    }

    @Override
    public final void onDeleteFinished() {
        // FileInfo keeps Object equality, so removeAll here only drops the same instances that are
        // held in selectedFiles.
        ArrayList displayedFiles = adapter.filteredFiles;
        HashSet selectedFiles = adapter.selectedFiles;
        if (displayedFiles != null && !displayedFiles.isEmpty()) {
            adapter.filteredFiles.removeAll(selectedFiles);
        }
        List<FileInfo> files = adapter.files;
        if (files != null && !files.isEmpty()) {
            adapter.files.removeAll(selectedFiles);
        }
        // The selection is cleared only after both removals; updateDeleteButton then sums an empty
        // set and disables the button.
        selectedFiles.clear();
        adapter.notifyDataSetChanged();
        updateDeleteButton();

        AdHelper.getInstance().showAd(this, "I_TR_ElviFen", null);
    }

    public final void updateDeleteButton() {
        // Adds up fileSize over the selected files. Example: files of 30 MB and 20 MB enable the
        // button with a 50 MB label. A selection whose total is 0, or a null filteredFiles, keeps
        // the button disabled with the plain label.
        long selectedFileSize = 0L;
        if (adapter.filteredFiles != null) {
            for (FileInfo info : (HashSet<FileInfo>) adapter.selectedFiles) {
                selectedFileSize += info.fileSize;
            }
        }
        if (selectedFileSize <= 0) {
            deleteButton.setEnabled(false);
            deleteButton.setText(getString(R.string.delete));
        } else {
            deleteButton.setEnabled(true);
            deleteButton.setText(getString(R.string.text_btn_delete_size, FileSizeFormatter.formatSize(1, selectedFileSize)));
        }
    }

    public final void setViewState(int state) {
        // The early return keeps startAnimation from being called again while state 1 is already
        // showing.
        if (scanState == state) {
            return;
        }
        scanState = state;

        if (state == 1) {
            preparingView.setVisibility(View.VISIBLE);
            scanView.setVisibility(View.GONE);
            preparingScanView.startAnimation();
        } else if (state == 2) {
            preparingScanView.stopAnimation();
            preparingView.setVisibility(View.GONE);
            scanView.setVisibility(View.VISIBLE);

            // INVISIBLE, unlike GONE, keeps the button and the list in the layout while they are
            // hidden.
            deleteButton.setVisibility(View.INVISIBLE);
            filesRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            preparingView.setVisibility(View.GONE);
            scanView.setVisibility(View.VISIBLE);

            deleteButton.setVisibility(View.VISIBLE);
            filesRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final androidx.core.view.inputmethod.MultiInterfaceCallback selectionCallback = new androidx.core.view.inputmethod.MultiInterfaceCallback(this, 8);

    public final ElviFenAdapter.SelectionListener adapterListener = new AdapterListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan_big_files);

        TitleBar titleBar = findViewById(R.id.title_bar);
        ArrayList<TitleBar.ButtonItem> titleBarItems = new ArrayList<>();
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_big_files);
        configure.setBackClickListener(new ActionClickListener(this, 4));
        configure.titleBar.buttonItems = titleBarItems;
        configure.apply();

        preparingView = findViewById(R.id.rl_preparing);
        scanView = findViewById(R.id.v_scan);
        preparingScanView = findViewById(R.id.preparing_scan_view);

        filesRecyclerView = findViewById(R.id.rv_files);
        filesRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        filesRecyclerView.setLayoutManager(layoutManager);

        LinearLayout typeView = findViewById(R.id.ll_type);
        LinearLayout sizeView = findViewById(R.id.ll_size);
        LinearLayout timeView = findViewById(R.id.ll_time);
        typeTextView = findViewById(R.id.tv_type);
        sizeTextView = findViewById(R.id.tv_size);
        timeTextView = findViewById(R.id.tv_time);
        typeView.setOnClickListener(new MultiActionClickListener(this, 6));
        sizeView.setOnClickListener(new com.facebook.login.ScreenClickDispatcher(this, 7));
        timeView.setOnClickListener(new ViewClickListener2(this, 5));

        // The recycler view is set up with a fixed size and a linear manager before it is passed
        // to AppUtils.decorateRecyclerView.
        AppUtils.decorateRecyclerView(filesRecyclerView);

        deleteButton = findViewById(R.id.btn_delete);
        // Starts disabled; updateDeleteButton enables it only when the selected sizes add up to
        // more than zero.
        deleteButton.setEnabled(false);
        deleteButton.setOnClickListener(new DispatchClickListener(this, 2));

        adapter = new ElviFenAdapter(this);
        // Enter selection mode and notify the callback
        if (!adapter.selectionMode) {
            adapter.selectionMode = true;
            // The check runs before selectionCallback is assigned below, so onEnterSelectionMode
            // reaches only a listener the adapter already held.
            SelectableAdapter.SelectionListener callback = adapter.selectionListener;
            if (callback != null) {
                callback.onEnterSelectionMode();
            }
        }
        // Multiple selection listener
        adapter.listener = adapterListener;
        // Batch Selection Callback
        adapter.selectionListener = selectionCallback;
        filesRecyclerView.setAdapter(adapter);
        View emptyView = findViewById(R.id.tv_empty_view);
        filesRecyclerView.setEmptyView(emptyView, adapter);
        // The handler must exist before beginScan below, because showScanResult posts to it.
        handler = new Handler(Looper.getMainLooper());

        // Only a fresh start scans and records the visit; after a recreation with saved state
        // neither happens.
        if (savedInstanceState == null) {
            beginScan();
            // The flag and the time are written to the same "big_files" file through two separate
            // editors, each applied on its own.
            SharedPreferences preferences = this.getSharedPreferences("big_files", 0);
            SharedPreferences.Editor editor = null == preferences ? null : preferences.edit();
            if (null != editor) {
                editor.putBoolean("has_entered_big_files", true);
                editor.apply();
            }
            long currentTime = System.currentTimeMillis();
            SharedPreferences preferences2 = this.getSharedPreferences("big_files", 0);
            SharedPreferences.Editor editor2 = null == preferences2 ? null : preferences2.edit();
            if (null != editor2) {
                editor2.putLong("last_enter_time", currentTime);
                editor2.apply();
            }
        }
    }

    @Override
    public final void onScanPrepared() {
    }

    @Override
    public final void onScanTimeout() {
        // The preparing view appears only while no result has arrived yet and the activity is not
        // finishing.
        if (!isFinishing()) {
            if (isScanInProgress) {
                setViewState(1);
            }
        }
    }

    public static class FilterDialog extends com.welvelix.common.ui.dialog.ThinkDialogFragment<ScanElviFenActivity> {

        public static final int REQUEST_CODE = 0;

        private static final String ARG_FILTER_TYPE = "filter_type";

        /**
         * onCreateDialog reads its arguments without a null check, so the dialog must be created
         * here: 0 opens the type list, 1 the size list, 2 the time list.
         */
        public static FilterDialog newInstance(int filterType) {
            FilterDialog fragment = new FilterDialog();
            Bundle args = new Bundle();
            args.putInt(ARG_FILTER_TYPE, filterType);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();

            // Each code array lines up by position with its name array. For example, the second
            // type label pairs with code 6, while the size and time codes equal their positions.
            int[] typeItems = {0, 6, 3, 1, 2, 4, 5, 7};

            int[] sizeItems = new int[]{0, 1, 2, 3, 4};
            int[] timeItems = new int[]{0, 1, 2, 3, 4, 5};

            String[] typeNameItems = new String[]{getString(R.string.text_all_types), getString(R.string.apk), getString(R.string.audio),
                    getString(R.string.image), getString(R.string.video), getString(R.string.document),
                    getString(R.string.archives), getString(R.string.text_other_types)};
            String[] sizeNameItems = new String[]{getString(R.string.text_larger_than_10MB),
                    getString(R.string.text_larger_than_50MB), getString(R.string.text_larger_than_100MB),
                    getString(R.string.text_larger_than_500MB), getString(R.string.text_larger_than_1GB)};
            String[] timeNameItems = new String[]{getString(R.string.text_all_time),
                    getString(R.string.text_longer_than_1week), getString(R.string.text_longer_than_1month),
                    getString(R.string.text_longer_than_3month), getString(R.string.text_longer_than_6month),
                    getString(R.string.text_longer_than_1year)};

            int filterType = args.getInt(ARG_FILTER_TYPE);

            String title = getString(R.string.type);

            // The host is cast to ScanElviFenActivity, so this dialog only works when shown from
            // that screen.
            ScanElviFenActivity scanElviFenActivity = (ScanElviFenActivity) getActivity();
            com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder builder = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(getContext());
            switch (filterType) {
                case 0:
                    title = getString(R.string.type);
                    builder.setItems(typeNameItems, new ChoiceClickListener(0, scanElviFenActivity, typeItems));
                    break;
                case 1:
                    title = getString(R.string.text_larger_than);
                    builder.setItems(sizeNameItems, new SizeCategoryClickListener(scanElviFenActivity, sizeItems));
                    break;
                case 2:
                    title = getString(R.string.text_older_than);
                    builder.setItems(timeNameItems, new MultiActionDialogListener(1, scanElviFenActivity, timeItems));
                    break;
            }

            builder.title = title;
            return builder.create();
        }

    }

    public static final class ToggleDeleteDialog extends com.welvelix.common.ui.dialog.ThinkDialogFragment<ScanElviFenActivity> {

        public static final int REQUEST_CODE = 0;

        public FileInfo fileInfo;
        public int adapterPosition;

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            if (args != null) {
                // Without "key_file_info" in the arguments, fileInfo stays null and getDisplayName
                // below throws.
                fileInfo = args.getParcelable("key_file_info");
                adapterPosition = args.getInt("key_adapter_position");
            }

            com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder builder = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(getActivity());
            builder.title = fileInfo.getDisplayName();
            builder.message = getString(R.string.text_confirm_toggle_delete);
            builder.setPositiveButton(R.string.select, new PrimaryDialogClickListener(this, 2));
            builder.setNegativeButton(com.tapjoy.sdk.R.string.cancel, null);
            return builder.create();
        }

        @Override
        public final void onStart() {
            super.onStart();

            Context context = getContext();

            if (context != null) {
                // The cast expects the builder to produce an AlertDialog. Only the cancel button
                // is recolored, and only while the fragment has a context.
                AlertDialog dialog = (AlertDialog) getDialog();

                Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                negativeButton.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
            }
        }
    }

    public static final class ConfirmDeleteDialog extends com.welvelix.common.ui.dialog.ThinkDialogFragment<ScanElviFenActivity> {

        public static final int REQUEST_CODE = 0;

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder builder = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(com.inmobi.ads.R.string.app_name);
            // The confirmation text comes from an HTML string resource, so Html.fromHtml is needed
            // for its markup to render.
            builder.message = Html.fromHtml(getString(R.string.text_confirm_delete_files));
            builder.setPositiveButton(R.string.delete, new DeleteConfirmClickListener(this, 0));
            builder.setNegativeButton(com.tapjoy.sdk.R.string.cancel, null);
            return builder.create();
        }

        @Override
        public final void onStart() {
            super.onStart();

            Context context = getContext();

            if (context != null) {
                AlertDialog dialog = (AlertDialog) getDialog();

                // Delete is colored red and cancel gray; this runs in onStart, after the buttons
                // exist.
                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setTextColor(ContextCompat.getColor(context, R.color.th_text_red));

                Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                negativeButton.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
            }
        }
    }

    public static final class FileInfoDialog extends com.welvelix.common.ui.dialog.ThinkDialogFragment<ScanElviFenActivity> {

        public FileInfo fileInfo;

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            if (args != null) {
                // The date and size in the message below depend on this argument; without it,
                // fileInfo is null and building the dialog throws.
                fileInfo = args.getParcelable("key_file_info");
            }

            com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder builder = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(getActivity());
            builder.title = fileInfo.getDisplayName();
            builder.message = getString(R.string.text_big_file_info, AppUtils.formatDate(getActivity(), fileInfo.lastModified),
                    FileSizeFormatter.formatSize(1, fileInfo.fileSize));
            builder.setPositiveButton(R.string.view, new DialogClickDispatcher(this, 1));
            builder.setNegativeButton(com.tapjoy.sdk.R.string.cancel, null);
            return builder.create();
        }

        @Override
        public final void onStart() {
            super.onStart();

            Context context = getContext();

            if (context != null) {
                AlertDialog dialog = (AlertDialog) getDialog();

                Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                negativeButton.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
            }
        }
    }


    /** The file list's listener; the list reaches this screen through this$0. */
    public static final class AdapterListener implements ElviFenAdapter.SelectionListener {
        public final ScanElviFenActivity this$0;

        public AdapterListener(ScanElviFenActivity activity) {
            this.this$0 = activity;
        }
    }
}
