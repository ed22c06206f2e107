/*
 * Screen listing recycle-bin photos in a three-column grid, with delete and restore buttons and a
 * progress dialog for each operation. onCreate calls the presenter's refresh, and the presenter
 * returns data through showImages. showImages rebuilds the adapter, shows or hides the empty view,
 * updates the buttons and closes both progress dialogs. Delete progress uses the dialog tagged
 * delete_photos_progress_dialog (showMessage, setDeleteProgress, hideProgress). Restore progress
 * uses the one tagged restore_photos_progress_dialog (showError, showProgressDialog, hideDialog).
 */
package com.alsato.security.alvavel.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import adapter.RecycledPhotoAdapter;

import app.anim.ActionClickListener;
import app.anim.MultiActionClickListener;
import app.applock.listener.DialogClickListener;
import app.photo.PhotoSpanSizeLookup;

import base.BaseMvpActivity;

import com.alsato.security.antivirus.R;
import com.alsato.security.alvavel.model.RecycledPhoto;
import com.alsato.security.alvavel.ui.presenter.PhotoRecycleBinPresenter;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.List;

import photo.model.ScreenshotGroupItem;

import mvp.RequiresPresenter;

import device.CollectionUtils2;

import views.RecentAppView;
import views.SelectableListView;

import widget.RecycleBinItemAnimator;

@RequiresPresenter(PhotoRecycleBinPresenter.class)
public class PhotoRecycleBinActivity extends BaseMvpActivity<SelectableListView> implements RecentAppView {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Adapter callbacks. Any selection change re-evaluates the buttons. A preview opens
     * RecycledPhotoPreviewActivity with the photo's uuid, which that screen uses as the file name
     * inside the recycle-bin directory.
     */
    public final RecycledPhotoAdapter.Listener adapterListener = new RecycledPhotoAdapter.Listener() {
        @Override
        public void onStartSelected() {
            updateButtonsState();
        }

        @Override
        public void onCancelSelectedAndExit() {
            updateButtonsState();
        }

        @Override
        public void onPreview(RecycledPhoto photo) {
            Intent intent = new Intent(PhotoRecycleBinActivity.this, RecycledPhotoPreviewActivity.class);
            intent.putExtra("recycled_photo_uuid", photo.uuid);
            startActivity(intent);
        }

        @Override
        public void onSelectedCountChanged(int selectedCount) {
            updateButtonsState();
        }
    };
    public ThinkRecyclerView recyclerView;
    public RecycledPhotoAdapter adapter;
    public View emptyView;
    public Button deleteButton;
    public Button restoreButton;

    /**
     * Both buttons are enabled only when the adapter holds at least one item. Before the first
     * showImages the adapter is null, so both stay disabled. The buttons must already be bound,
     * which is why onCreate calls this only after its findViewById calls.
     */
    public final void updateButtonsState() {
        // 适配器未创建或列表为空时，按钮置灰
        if (adapter == null) {
            deleteButton.setEnabled(false);
            restoreButton.setEnabled(false);
        } else {
            final boolean hasPhotos = !CollectionUtils2.isEmpty(adapter.items);
            deleteButton.setEnabled(hasPhotos);
            restoreButton.setEnabled(hasPhotos);
        }
    }

    @Override
    public final void showImages(List<ScreenshotGroupItem> images) {
        // A new adapter is built on every refresh instead of updating the old one. The listener is
        // attached before the adapter is set on the list, so callbacks work from the first bind.
        adapter = new RecycledPhotoAdapter(images);
        adapter.listener = adapterListener;
        recyclerView.setAdapter(adapter);
        adapter.notifyDataChanged();

        // The empty view is driven by the list passed in, while the buttons are driven by the
        // adapter's items.
        emptyView.setVisibility(CollectionUtils2.isEmpty(images) ? View.VISIBLE : View.GONE);
        updateButtonsState();

        //抹掉删除或恢复操作的进度对话框
        dismissDialogFragment("delete_photos_progress_dialog");
        dismissDialogFragment("restore_photos_progress_dialog");
    }

    @Override
    public final void showError(int progress, String message) {
        final ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.d = getApplicationContext().getString(R.string.restoring);
        // A progress above zero sets the parameter flag to false before the dialog is created;
        // zero or below keeps the default.
        if ((parameter.f = progress) > 0) {
            parameter.i_4 = false;
        }
        parameter.c = message;
        ProgressDialogFragment df = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        df.setArguments(bundle);
        df.u = null;
        // Shown under the restore tag so that showProgressDialog, hideDialog and showImages can
        // find and close this instance later.
        df.show(getSupportFragmentManager(), "restore_photos_progress_dialog");
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void hideDialog() {
        dismissDialogFragment("restore_photos_progress_dialog");
    }

    //显示删除进度对话框
    @Override
    public final void showMessage(int progress, String message) {
        final ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.d = getApplicationContext().getString(R.string.deleting);
        if ((parameter.f = progress) > 0) {
            parameter.i_4 = false;
        }
        parameter.c = message;
        ProgressDialogFragment df = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        df.setArguments(bundle);
        df.u = null;
        // Shown under the delete tag so that setDeleteProgress, hideProgress and showImages can
        // find this instance later.
        df.show(getSupportFragmentManager(), "delete_photos_progress_dialog");
    }

    //更新删除进度
    @Override
    public final void setDeleteProgress(int progress) {
        // The tag lookup returns null when no delete dialog is showing, for example after
        // showImages has dismissed it. In that case the progress update is dropped.
        ProgressDialogFragment df = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("delete_photos_progress_dialog");
        if (df != null) {
            df.s.e = progress;
            df.z0();
        }
    }

    //更新恢复进度
    @Override
    public final void showProgressDialog(int progress) {
        // Same pattern as the delete dialog: if no restore dialog is found, the update does
        // nothing.
        ProgressDialogFragment df = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("restore_photos_progress_dialog");
        if (df != null) {
            df.s.e = progress;
            df.z0();
        }
    }

    @Override
    public final void hideProgress() {
        dismissDialogFragment("delete_photos_progress_dialog");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_recycle_bin);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 titleMode = titleBar.getConfigure();
        titleMode.e(R.string.title_recycle_bin);
        titleMode.g(new com.facebook.login.ScreenClickDispatcher(this, 25));
        titleMode.a();

        recyclerView = findViewById(R.id.trv_recycled_photos);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new RecycleBinItemAnimator());

        // Three-column grid. Span sizes per item come from the lookup, which is given the same
        // GridLayoutManager it is installed on.
        GridLayoutManager glm = new GridLayoutManager(this, 3);
        PhotoSpanSizeLookup mPhotoSpanSizeLookup = new PhotoSpanSizeLookup(this, glm);
        glm.setSpanSizeLookup(mPhotoSpanSizeLookup);
        recyclerView.setLayoutManager(glm);

        emptyView = findViewById(R.id.rl_empty_view);

        deleteButton = findViewById(R.id.btn_delete);
        restoreButton = findViewById(R.id.btn_restore);

        deleteButton.setOnClickListener(new ActionClickListener(this, 17));
        restoreButton.setOnClickListener(new MultiActionClickListener(this, 18));

        // The adapter is still null here, so both buttons start disabled until the presenter
        // delivers data.
        updateButtonsState();

        // Starts loading; the results arrive later through showImages.
        getPresenter().refresh();
    }

    /**
     * Confirmation dialog for permanent deletion. Cancel has no handler, and the delete button's
     * click goes to a DialogClickListener built with this fragment and code 2.
     */
    public static class DeleteConfirmDialog extends com.welvelix.common.ui.dialog.ThinkDialogFragment<PhotoRecycleBinActivity> {

        public static final int DEFAULT_VALUE = 0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder adb = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(getContext());
            adb.g(R.string.dialog_title_confirm_to_delete);
            // The message string is parsed as HTML, so any markup in the resource is rendered
            // instead of shown as text.
            adb.k = Html.fromHtml(getString(R.string.dialog_msg_delete_permanently));
            adb.d(com.tapjoy.sdk.R.string.cancel, null);
            adb.e(R.string.delete, new DialogClickListener(this, 2));
            return adb.a();
        }
    }

}
