/*
 * Shows files held in the recycle bin as expandable groups in a four-column grid. Each group row
 * shows a days-left title and a three-state check box, and each child shows a thumbnail read from
 * the recycle bin directory. The presenter, reached as a WhatsAppFileView, owns the file list and
 * the selection, and updateButtons enables restore and delete together when any file matches its
 * predicate. Presenter callbacks post their work with runOnUiThread. Closing through finish or
 * back returns 257 once showEmptyView has been called and RESULT_CANCELED otherwise, and
 * DeleteConfirmDialog asks for confirmation before a permanent delete.
 */
package com.alsato.security.calvovia.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ScreenUpdateRunnable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import recyclebin.CleanFileEntry;
import cleanmodel.JunkItem;

import app.ads.PermissionGuideTask;

import app.anim.ActivityClickListener;

import app.calvovia.view.JunkLoadView;
import app.calvovia.view.WhatsAppFileView;

import app.ui2.DispatchingClickListener;

import app.applock.listener.GenericDialogClickListener;

import ads.appopen.ListenerDispatcher;

import base.BaseMvpActivity;

import selection.ItemCheckClickListener;

import itemclick.ItemClickListener;

import com.alsato.security.common.expandablecheckrecyclerview.ExpandableAdapter;
import com.alsato.security.common.expandablecheckrecyclerview.viewholders.ChildViewHolder;
import com.alsato.security.common.expandablecheckrecyclerview.viewholders.GroupViewHolder;
import model.ExpandableGroup;

import com.facebook.internal.j0_2;
import com.alsato.security.antivirus.R;
import com.alsato.security.common.ui.view.ImageCheckBox;
import com.alsato.security.calvovia.ui.presenter.ScreenshotRecycleBinPresenter;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.view.PartialCheckBox;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import device.CollectionUtils2;

import storage.RecycleBinPaths;

import imageloader.ImageLoader;
import imageload.ImageRequests;

import mvp.WithPresenter;

import util.StringUtils;

import java.io.File;
import java.util.List;

@WithPresenter(ScreenshotRecycleBinPresenter.class)
public class ScreenshotRecycleBinActivity extends BaseMvpActivity<WhatsAppFileView> implements JunkLoadView {

    /**
     * Built with null group data and attached to the grid in onCreate.
     */
    public final RecycleBinAdapter adapter = new RecycleBinAdapter();
    public View mainView;
    public View emptyView;
    public View restoreButton;
    public View deleteButton;
    /**
     * Set only by showEmptyView and never cleared; it alone decides the result code handed back
     * when the screen closes.
     */
    public boolean isRestored = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screenshot_recycle_bin);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_recycle_bin);
        configure.setBackClickListener(new ActivityClickListener(this, 18));
        configure.apply();

        this.mainView = findViewById(R.id.v_main);
        this.emptyView = findViewById(R.id.v_empty_view);
        this.restoreButton = findViewById(R.id.btn_restore);
        this.deleteButton = findViewById(R.id.btn_delete);
        this.deleteButton.setOnClickListener(new DispatchingClickListener(this, 18));
        this.restoreButton.setOnClickListener(new j0_2(this, 8));

        ThinkRecyclerView recycledWhatsAppImagesView = (ThinkRecyclerView) findViewById(R.id.rv_recycled_screenshots);
        // Four columns, with group rows widened to a full row by the adapter's span lookup.
        recycledWhatsAppImagesView.setLayoutManager(new GridLayoutManager(this, 4));
        recycledWhatsAppImagesView.setItemAnimator(null);
        recycledWhatsAppImagesView.setAdapter(adapter);

        // Runs after every view and the adapter are set up, so anything it triggers finds them in
        // place.
        getPresenter().showCleaning();
    }

    public final void updateButtons() {
        List<CleanFileEntry> files = ((WhatsAppFileView) getPresenter()).getFiles();
        // In this method a single predicate result drives both buttons, so restore and delete are
        // enabled or disabled together.
        boolean result = CollectionUtils2.anyMatch((List) files, new ListenerDispatcher(this, 7));
        deleteButton.setEnabled(result);
        restoreButton.setEnabled(result);
    }

    @Override
    public final void showLoadingView() {
        // runOnUiThread lets the presenter call these view methods from any thread.
        runOnUiThread(new androidx.compose.ui.text.input.ScreenPhaseRunnable(this, 12));
    }

    @Override
    public final void hideLoadingView() {
        runOnUiThread(new androidx.compose.ui.platform.ScreenFollowUpRunnable(this, 11));
    }

    @Override
    public final void showEmptyView() {
        // The flag is set before the UI task is posted, so the result code is already 257 even if
        // the screen closes before that task runs.
        isRestored = true;
        runOnUiThread(new ScreenUpdateRunnable(this, 11));
    }

    @Override
    public final void showGroups(List<JunkItem> groups) {
        runOnUiThread(new PermissionGuideTask(8, this, groups));
    }

    @Override
    public final void finish() {
        // Both finish and onBackPressed set the result; if back handling goes on to call finish,
        // the same value is simply set twice.
        setResult(isRestored ? 257 : RESULT_CANCELED);
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        setResult(isRestored ? 257 : RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * As a static nested class it keeps no hidden reference to an activity instance; the delete
     * action is attached only to the positive button.
     */
    public static class DeleteConfirmDialog extends BaseDialogFragment<ScreenshotRecycleBinActivity> {
        @Override
        @NonNull
        public final Dialog onCreateDialog( Bundle savedInstanceState) {
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_confirm_to_delete);
            // The message string is parsed as HTML, so any markup in it is rendered rather than
            // shown as text.
            builder.message = Html.fromHtml(getString(R.string.dialog_msg_delete_permanently));
            builder.setNegativeButton(com.tapjoy.sdk.R.string.cancel, null);
            builder.setPositiveButton(R.string.delete, new GenericDialogClickListener(this, 4));
            return builder.create();
        }
    }

    public final class RecycleBinAdapter extends ExpandableAdapter {

        public RecycleBinAdapter() {
            super(null);
        }

        @Override
        public final GroupViewHolder onCreateGroupViewHolder( ViewGroup parent) {
            return new DayGroupViewHolder(parent);
        }

        @Override
        public final ChildViewHolder onCreateChildViewHolder( ViewGroup parent, int viewType) {
            return new RecycledImageViewHolder(parent);
        }

        @Override
        public final void onBindGroupViewHolder( GroupViewHolder groupViewHolder, int groupPosition, ExpandableGroup parent) {
            ((DayGroupViewHolder)groupViewHolder).bind(groupPosition, (JunkItem)parent);
        }

        @Override
        public final void onBindChildViewHolder( ChildViewHolder childViewHolder, int groupPosition, ExpandableGroup parent, int childPosition) {
            ((RecycledImageViewHolder)childViewHolder).bind(parent, groupPosition, childPosition);
        }

        @Override
        public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public final int getSpanSize(int position) {
                        // View type 2 fills the whole row, everything else takes one cell
                        return RecycleBinAdapter.this.getItemViewType(position) == 2
                                ? gridLayoutManager.getSpanCount() : 1;
                    }
                });
            }
        }

        public final class DayGroupViewHolder extends GroupViewHolder {

            public final TextView daysLeftView;
            public final PartialCheckBox checkBox;
            public final ImageView arrowView;
            public final View gapView;

            public DayGroupViewHolder( ViewGroup parent) {
                super(StringUtils.inflate(parent, R.layout.list_item_recycled_screenshot_group, parent, false));
                daysLeftView = itemView.findViewById(R.id.tv_left_days);
                checkBox = itemView.findViewById(R.id.pcb_select);
                arrowView = itemView.findViewById(R.id.iv_arrow);
                gapView = itemView.findViewById(R.id.v_gap);
            }

            public void bind(int groupPosition, final JunkItem junkItem) {

                // The gap is hidden only above the first group, so no space appears at the top of
                // the list.
                gapView.setVisibility(groupPosition == 0 ? View.GONE : View.VISIBLE);
                // 180 marks an expanded group and 360 a collapsed one, the same angles that expand
                // and collapse animate to, so a rebind shows the arrow where its animation would
                // end.
                arrowView.setRotation(RecycleBinAdapter.this.isGroupExpanded(groupPosition) ? 180.0F : 360.0F);

                // Highlight groups that are about to be removed for good
                int textId = junkItem.leftDays <= 3 ? R.color.th_text_red : R.color.text_title;
                // With leftDays 3 or less the text is red, so 3 turns red and 4 keeps the title
                // color.
                daysLeftView.setTextColor(ContextCompat.getColor(itemView.getContext(), textId));
                daysLeftView.setText(junkItem.title);

                // Counts the files the holder's predicate keeps; with 5 files, keeping all 5 gives
                // state 1, keeping 0 gives state 2 and keeping 2 gives state 3. An empty group
                // keeps 0 of 0 and so shows state 1.
                List<CleanFileEntry> selectedImages = CollectionUtils2.filter(junkItem.items, new androidx.core.view.inputmethod.MultiInterfaceCallback(this, 13));
                int selectedImageCount = selectedImages.size();
                int allImageCount = junkItem.items.size();
                // Check states: 1 all selected, 2 none selected, 3 partly selected
                if (selectedImageCount == allImageCount) {
                    checkBox.setCheckState(1);
                } else {
                    int state = selectedImages.isEmpty() ? 2 : 3;
                    checkBox.setCheckState(state);
                }
                // The click listener gets the group bound now, so a recycled row acts on its
                // current group.
                checkBox.setOnClickListener(new app.ui.DispatchingClickListener(2, this, junkItem));
            }

            @Override
            public final void collapse() {
                // Animating to 360 rather than 0 turns the arrow onward from 180 instead of back
                // the way it came.
                arrowView.animate().rotation(360.0F);
            }

            @Override
            public final void expand() {
                arrowView.animate().rotation(180.0F);
            }
        }

        public final class RecycledImageViewHolder extends ChildViewHolder {

            public final ImageView imageView;
            public final ImageCheckBox checkBox;
            {
                // Instance initializers run after the superclass constructor, so itemView is
                // already the inflated layout here.
                imageView = itemView.findViewById(R.id.iv_recycled_screenshot);
                checkBox = itemView.findViewById(R.id.cb_select);
            }

            public RecycledImageViewHolder( ViewGroup parent) {
                super(StringUtils.inflate(parent, R.layout.grid_item_recycled_screenshot_child, parent, false));
            }

            public void bind( ExpandableGroup group, final int groupPosition, int childPosition) {
                CleanFileEntry imageInfo = (CleanFileEntry) group.items.get(childPosition);

                ImageRequests requestManager = ImageLoader.forContext(itemView.getContext());
                // The thumbnail file is the recycle bin directory joined with the entry's
                // recycledName.
                requestManager.load(new File(RecycleBinPaths.getRecycleBinDir(itemView.getContext()), imageInfo.recycledName)).into(imageView);

                // Checked state is read from the presenter on every bind, so a recycled cell shows
                // the state of the file bound now.
                boolean isSelected = ((WhatsAppFileView)getActivity().getPresenter()).isSelected(imageInfo);
                checkBox.setChecked(isSelected);

                // Both listeners capture the file bound now, replacing the ones from the cell's
                // previous use.
                checkBox.setOnClickListener(new ItemCheckClickListener(0, this, imageInfo));
                imageView.setOnClickListener(new ItemClickListener(2, this, imageInfo));
            }
        }

        private ScreenshotRecycleBinActivity getActivity() {
            return ScreenshotRecycleBinActivity.this;
        }
    }
}
