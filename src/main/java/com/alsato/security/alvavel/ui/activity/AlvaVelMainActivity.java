package com.alsato.security.alvavel.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.alvavel.ui.presenter.AlvaVelMainPresenter;
import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.photo.AlvaVelSpanSizeLookup;
import base.BaseMvpActivity;
import groupadapter.PhotoGroupAdapter;
import mvp.RequiresPresenter;
import photomodel.Photo;
import photomodel.PhotoGroup;
import similarphotopresenter.AlvaVelPresenter;
import similarphotopresenter.SimilarPhotoView;
import tasks.ScanSimilarPhotosTask;
import textutil.SizeFormatter;

/**
 * Similar photos: scans the photos for near-duplicates, shows them by group with all but the
 * best photo chosen, and moves the chosen ones into the photo recycle bin (restorable for 7 days).
 */
@RequiresPresenter(AlvaVelMainPresenter.class)
public class AlvaVelMainActivity extends BaseMvpActivity<AlvaVelPresenter> implements SimilarPhotoView {
    public PhotoGroupAdapter adapter;
    public PhotoGroupAdapter photoGroupAdapter;
    public RecyclerView recyclerView;
    public View loadingView;
    public View emptyView;
    public TextView summaryView;
    public Button cleanButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alvavel_main);
        // the similar photos reminder waits a day after the user was here
        getSharedPreferences("similar_photo", Context.MODE_PRIVATE).edit().putLong("last_entered_similar_photos_time", System.currentTimeMillis()).apply();
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        ArrayList<TitleBar.ButtonItem> items = new ArrayList<>();
        items.add(new TitleBar.ButtonItem(new TitleBar.Icon(R.drawable.ic_vector_similar_photos),
                new TitleBar.Label(R.string.title_recycle_bin),
                (View.OnClickListener) v -> startActivity(new Intent(this, PhotoRecycleBinActivity.class))));
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_similar_photos);
        configure.setBackClickListener(v -> finish());
        titleBar.buttonItems = items;
        configure.setMaxButtonCount(1);
        configure.setButtonsVisible(true);
        configure.apply();

        loadingView = findViewById(R.id.v_loading);
        emptyView = findViewById(R.id.v_empty);
        summaryView = findViewById(R.id.tv_summary);
        cleanButton = findViewById(R.id.btn_clean);
        cleanButton.setOnClickListener(v -> new ConfirmCleanPhotosDialogFragment().showSafely(this, "ConfirmCleanPhotosDialogFragment"));

        adapter = new PhotoGroupAdapter();
        photoGroupAdapter = adapter;
        adapter.listener = new PhotoGroupAdapter.Listener() {
            @Override
            public void onPhotoClicked(PhotoGroup group, Photo photo) {
                AlvaVelImageViewActivity.start(AlvaVelMainActivity.this, group, photo);
            }

            @Override
            public void onSelectionChanged() {
                updateCleanButton();
            }
        };
        recyclerView = findViewById(R.id.rv_photos);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new AlvaVelSpanSizeLookup(this, layoutManager));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        startScan();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
        updateCleanButton();
    }

    /** Starts the scan; its result is shown here as well as handed to the presenter. */
    public void startScan() {
        showLoading();
        AlvaVelMainPresenter presenter = (AlvaVelMainPresenter) getPresenter();
        presenter.hideLoading();
        if (presenter.scanTask != null) {
            ScanSimilarPhotosTask.Listener original = presenter.scanTask.listener;
            presenter.scanTask.listener = (invalid, groups) -> {
                if (original != null) {
                    original.onScanFinished(invalid, groups);
                }
                if (!invalid) {
                    presenter.photoGroups = groups;
                    showAppList(groups);
                }
            };
        }
    }

    public void updateCleanButton() {
        long size = adapter.getSelectedSize();
        cleanButton.setEnabled(size > 0);
        cleanButton.setText(size > 0 ? getString(R.string.text_btn_delete_size, SizeFormatter.format(size)) : getString(R.string.delete));
    }

    /** The photos chosen in every group. */
    public Set<Photo> getChosenPhotos() {
        Set<Photo> photos = new HashSet<>();
        for (PhotoGroup group : adapter.groups) {
            photos.addAll(group.photos);
        }
        return photos;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showCount(int count) {
        summaryView.setText(getResources().getQuantityString(R.plurals.text_similar_photo_groups, count, count));
    }

    @Override
    public void showAppList(List<PhotoGroup> result) {
        hideLoading();
        adapter.setGroups(result);
        boolean empty = result == null || result.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        showCount(result == null ? 0 : result.size());
        updateCleanButton();
    }

    @Override
    public void updateProgress(int progress, int total) {
    }

    @Override
    public void showItems(long totalSize, List items) {
    }

    @Override
    public void showResult(ArrayList items, int count, long totalSize) {
    }

    @Override
    public void showEmpty() {
        showAppList(new ArrayList<>());
    }

    @Override
    public void showError(int code, String msg) {
        hideLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        cleanButton.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showCompareResult(List<PhotoGroup> origin, List<PhotoGroup> compare) {
        long before = 0;
        for (PhotoGroup group : origin) {
            before += group.getTotalSize();
        }
        long after = 0;
        for (PhotoGroup group : compare) {
            after += group.getTotalSize();
        }
        ((AlvaVelMainPresenter) getPresenter()).photoGroups = compare;
        showAppList(compare);
        Toast.makeText(this, getString(R.string.text_photos_cleaned, SizeFormatter.format(Math.max(0, before - after))),
                Toast.LENGTH_SHORT).show();
    }

    /** Asks before moving the chosen photos into the recycle bin. */
    public static class ConfirmCleanPhotosDialogFragment extends ThinkDialogFragment<AlvaVelMainActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.title_similar_photos)
                    .setMessage(R.string.text_confirm_clean_photos)
                    .setPositiveButton(R.string.delete, (dialog, which) -> {
                        AlvaVelMainActivity activity = (AlvaVelMainActivity) getActivity();
                        if (activity != null) {
                            activity.showLoading();
                            activity.getPresenter().cleanPhotos(activity.getChosenPhotos());
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
    }
}
