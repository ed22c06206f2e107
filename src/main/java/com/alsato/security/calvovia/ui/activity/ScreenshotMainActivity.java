/*
 * Shows screenshots in a four-column grid as a total-size header, then one titled row per group,
 * each followed by a one-cell thumbnail for every screenshot in that group. The presenter, reached
 * through getPresenter as a ScreenshotSelectionView, owns the screenshot list and the selection,
 * and the view holders read the selection from it. The presenter's callbacks showLoading,
 * hideLoading, showGroups and showGroupCount may arrive on any thread, so they post their work
 * with runOnUiThread. Confirming a clean narrows the presenter's list to the selected screenshots,
 * and a result code of 257 from the recycle bin screen makes the presenter refresh.
 */
package com.alsato.security.calvovia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import junk.JunkItemGroup;

import util.StringUtils;

import device.AppUtils;

import app.anim.MultiActionClickListener;
import app.anim.ViewClickListener2;

import events.ActivityDataTask;

import app.calvovia.ui.ConfirmCleanScreenshotsDialog;
import app.calvovia.view.JunkGroupView;
import app.calvovia.view.ScreenshotSelectionView;

import app.ui2.DispatchingClickListener;

import appstats.ClickHandler;

import base.IntRunnable;
import base.ScreenCheckController;

import sectionadapter.HeaderGroupChildAdapter;

import selection.PopupItemClickListener;
import selection.SelectAllClickListener;

import com.adtiny.core.AdHelper;
import com.alsato.security.antivirus.R;
import com.alsato.security.common.ui.view.ImageCheckBox;
import com.alsato.security.calvovia.model.ScreenshotImage;
import com.alsato.security.calvovia.ui.presenter.ScreenshotMainPresenter;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import ads.appopen.CallbackAdapter;
import ads.appopen.DispatchingListener;

import device.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import imageloader.ImageLoader;

import mvp.WithPresenter;

@WithPresenter(ScreenshotMainPresenter.class)
public class ScreenshotMainActivity extends ScreenCheckController<ScreenshotSelectionView> implements JunkGroupView, ConfirmCleanScreenshotsDialog.ConfirmListener {

    /**
     * Created with an empty group list, so the grid shows nothing until groups are supplied.
     */
    public final ScreenshotAdapter adapter = new ScreenshotAdapter(new ArrayList<JunkItemGroup>());
    public View loadingView;
    public View emptyView;
    public CheckBox selectAllCheckBox;
    public View buttonBar;
    public Button cleanButton;

    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_screenshots_main);

        // The title bar gets one right-hand button for the recycle bin, plus a back-click
        // listener.
        ArrayList<TitleBar.TitleButtonInfo> titleBarItems = new ArrayList<>();
        TitleBar.TitleButtonInfo recycleBinItem =
                new TitleBar.TitleButtonInfo(new TitleBar.Icon(R.drawable.ic_vector_recycle_bin),
                        new TitleBar.Text(R.string.recycle_bin),
                        new DispatchingListener(this, 16));
        titleBarItems.add(recycleBinItem);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_screenshot_clean);
        configure.titleBar.rightButtons = titleBarItems;
        configure.setBackClickListener(new DispatchingClickListener(this, 17));
        configure.apply();

        loadingView = findViewById(R.id.cpb_loading);
        emptyView = findViewById(R.id.v_empty_view);
        selectAllCheckBox = findViewById(R.id.cb_select_all);
        buttonBar = findViewById(R.id.v_button_bar);
        cleanButton = (Button)findViewById(R.id.btn_clean);
        cleanButton.setOnClickListener(new MultiActionClickListener(this, 17));
        selectAllCheckBox.setOnClickListener(new com.facebook.login.ScreenClickDispatcher(this, 23));

        View cleanOthers = findViewById(R.id.tv_clean_other_junk);
        cleanOthers.setOnClickListener(new ViewClickListener2(this, 20));

        ThinkRecyclerView recyclerView = (ThinkRecyclerView) findViewById(R.id.rv_screenshots);
        // With no item animator, rebinding a cell after a selection change replaces it in place
        // without a change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        // Four columns per row; the adapter's span lookup decides which items fill a row and which
        // take one cell.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);

        // A non-null saved state means the activity is being recreated, so onFirstCreate runs only
        // on the first creation.
        if (savedInstanceState == null) {
            onFirstCreate();
        }
    }

    @Override
    public final void showLoading() {
        // runOnUiThread runs the task at once when called on the main thread and posts it
        // otherwise, so the presenter may call this from a background thread.
        runOnUiThread(new androidx.constraintlayout.helper.widget.DeferredActionRunnable(this, 14));
    }

    @Override
    public final void hideLoading() {
        runOnUiThread(new androidx.compose.ui.platform.ScreenActionRunnable(this, 16));
    }

    @Override
    public final void onDataLoaded() {

    }

    @Override
    public final void onDataCleared() {

    }

    @Override
    public final void showGroups(List<JunkItemGroup> groups) {
        // The total is summed on the calling thread over every screenshot the presenter holds, not
        // only over the groups passed in; sizes 1000 and 2500 give 3500. The AtomicLong carries
        // that total into the posted task.
        AtomicLong longAtomicLong = new AtomicLong(0);
        ScreenshotSelectionView selectionView = getPresenter();
        List<ScreenshotImage> screenshots = selectionView.getScreenshots();
        for (ScreenshotImage screenshot : screenshots) {
            longAtomicLong.addAndGet(screenshot.getSize());
        }
        runOnUiThread(new ActivityDataTask(this, groups, longAtomicLong, 2));
    }

    @Override
    public final void showGroupCount(int count) {
        runOnUiThread(new IntRunnable(this, count, 1));
    }

    @Override
    public final void startScan() {
        // Storage access is there: load the screenshots.
        reloadData();
    }

    @Override
    public final void reloadData() {
        getPresenter().refreshView();
    }

    @Override
    public final void finish() {
        // The interstitial request with this placement name is made before super.finish, so it
        // happens on every exit that goes through finish.
        AdHelper.getInstance().showInterstitialAd(this, "I_TR_ScreenshotCleaner", null);
        super.finish();
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_screenshot_clean;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 257 is returned by the recycle bin screen when its content changed
        if (requestCode == 17) {
            // 257 is the code ScreenshotRecycleBinActivity sets in finish and onBackPressed once
            // its showEmptyView has been called; any other result for request 17 is ignored.
            if (resultCode == 257) {
                getPresenter().refreshView();
            }
        } else {
            // Only request codes other than 17 reach the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * After the user confirms, the presenter's screenshot list is replaced by just the selected
     * screenshots.
     */
    @Override
    public final void onConfirm() {
        ((ScreenshotSelectionView)getPresenter()).setScreenshots(((ScreenshotSelectionView)getPresenter()).getSelectedScreenshots());
    }

    /**
     * Adapter with three item kinds: one header bound to a Long total size, a row per
     * JunkItemGroup, and a cell per screenshot, with getChildCount reading the number of cells
     * from the group's screenshot list.
     */
    public final class ScreenshotAdapter extends HeaderGroupChildAdapter {

        public ScreenshotAdapter(ArrayList list) {
            super(list);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return new HeaderViewHolder(parent);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent) {
            return new GroupViewHolder(parent);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent) {
            return new ImageViewHolder(parent);
        }

        @Override
        public final void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, Object header) {
            ((HeaderViewHolder)viewHolder).bind((Long) header);
        }

        @Override
        public final void onBindGroupViewHolder(RecyclerView.ViewHolder viewHolder, int groupPosition) {
            ((GroupViewHolder)viewHolder).bind((JunkItemGroup) getGroup(groupPosition));
        }

        @Override
        public final void onBindChildViewHolder(RecyclerView.ViewHolder viewHolder, int groupPosition, int childPosition) {
            ((ImageViewHolder)viewHolder).bind((JunkItemGroup) getGroup(groupPosition), childPosition);
        }

        @Override
        public final int getChildCount(Object group) {
            return ((JunkItemGroup) group).screenshots.size();
        }

        @Override
        public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                // The lookup is installed only when the layout manager is a GridLayoutManager;
                // with the four columns set in onCreate, a full-row item spans 4 and four one-cell
                // items share a row.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public final int getSpanSize(int position) {
                        // Position types 3 and 4 take one cell, all others fill the row
                        int spanType = getPositionType(position);
                        return (spanType == 3 || spanType == 4) ? 1 :
                                gridLayoutManager.getSpanCount();
                    }
                });
            }
        }

        public final class HeaderViewHolder extends RecyclerView.ViewHolder {

            public final TextView sizeView = (TextView) this.itemView.findViewById(R.id.tv_size);
            public final TextView unitView = (TextView) this.itemView.findViewById(R.id.tv_size_unit);

            public HeaderViewHolder(@NonNull ViewGroup parent) {
                super(StringUtils.inflate(parent, R.layout.view_screenshot_items_header, parent, false));
            }

            private void bind( Long totalSize) {
                // formatSize returns the number and its unit as a pair, shown in two separate text
                // views.
                Pair pair = AppUtils.formatSize(totalSize);
                this.sizeView.setText((CharSequence) pair.first);
                this.unitView.setText((CharSequence) pair.second);
            }
        }

        public final class GroupViewHolder extends RecyclerView.ViewHolder {

            /** The screen the row belongs to (its presenter knows the selection). */
            public final ScreenshotMainActivity activity = ScreenshotMainActivity.this;

            public final TextView titleView = (TextView) this.itemView.findViewById(R.id.tv_title);
            public final TextView selectButton = (TextView) this.itemView.findViewById(R.id.tv_btn_select);

            public GroupViewHolder(ViewGroup parent) {
                super(StringUtils.inflate(parent, R.layout.list_item_screenshot_group, parent, false));
            }

            private void bind( final JunkItemGroup group) {
                this.titleView.setText(group.title);
                // When the predicate matches any screenshot in the group, the button reads select
                // all, otherwise deselect all; the same flag is handed to the click listener along
                // with the group.
                boolean hasUnselected = CollectionUtils2.anyMatch(group.screenshots, new CallbackAdapter(this, 14));
                this.selectButton.setText(hasUnselected ? R.string.select_all : R.string.deselect_all);
                // The listener is set again on each bind because recycled holders move between
                // groups.
                this.selectButton.setOnClickListener(new SelectAllClickListener(this, group, hasUnselected));
            }
        }

        public final class ImageViewHolder extends RecyclerView.ViewHolder {

            public final ImageView imageView = (ImageView) this.itemView.findViewById(R.id.iv_screenshot);
            public final ImageCheckBox checkBox = (ImageCheckBox) this.itemView.findViewById(R.id.cb_select);

            public ImageViewHolder(ViewGroup parent) {
                super(StringUtils.inflate(parent, R.layout.grid_item_screenshot_image, parent, false));
            }

            private void bind( JunkItemGroup group, int childPosition) {
                final ScreenshotImage image = group.screenshots.get(childPosition);
                // Thumbnails load from the path in getData, using a loader tied to this activity.
                ImageLoader.forActivity(getActivity()).load(image.getData()).into(this.imageView);
                // Checked state is read from the presenter on every bind, so a recycled cell never
                // keeps the previous image's state.
                boolean isSelected = ((ScreenshotSelectionView)getActivity().getPresenter()).isSelected(image);
                checkBox.setChecked(isSelected);
                // Both listeners capture the image bound now, replacing the ones from the cell's
                // previous use.
                checkBox.setOnClickListener(new ClickHandler(1, this, image));
                imageView.setOnClickListener(new PopupItemClickListener(0, this, image));
            }
        }

        private ScreenshotMainActivity getActivity() {
            return ScreenshotMainActivity.this;
        }
    }
}
