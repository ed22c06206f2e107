/*
 * Dialog button handler that serves six unrelated dialogs. kind decides both the branch taken and
 * the type that target is cast to. Kinds 0, 1, 2, 4 and 5 act on the activity hosting a dialog
 * fragment, which they reach through getActivity. Kind 3 passes the click to a WebView SSL error
 * handler, and any other kind passes it to a JavaScript prompt result. No branch uses the clicked
 * position.
 */
package app.applock.listener;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;

import com.alsato.security.applock.ui.activity.AppLockMainActivity;
import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerActivity;
import com.alsato.security.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import com.alsato.security.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import com.alsato.security.securebrowser.ui.activity.WebBrowserBookmarkActivity;
import com.welvelix.common.ui.view.ThWebView;

import java.util.HashSet;
import java.util.Set;

import app.adapter.ExpandableAdapterBase;
import com.alsato.security.securebrowser.ui.presenter.WebBrowserBookmarkPresenter;
import duplicatefiles.DuplicateFilesPresenter;
import logging.Logger2;
import model.DuplicateGroup;
import mvp.HostActivity;
import news.web.NewsWebViewClient;

public final class GenericDialogClickListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final int kind;

    public GenericDialogClickListener(Object item, int kind) {
        this.kind = kind;
        this.target = item;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {

        switch (kind) {
            case 0:
                AppLockMainActivity.UsageAccessDialogFragment usageAccessDialog = (AppLockMainActivity.UsageAccessDialogFragment) target;
                int i = AppLockMainActivity.UsageAccessDialogFragment.DEFAULT_VALUE;

                Activity activity = (AppLockMainActivity) usageAccessDialog.getActivity();
                if (activity != null) {
                    Logger2 logger2 = AppLockMainActivity.log;
                    // This button closes the host app lock main screen itself, not only the
                    // dialog. Nothing happens once the dialog is detached.
                    activity.finish();
                }
                return;
            case 1:
                ClipboardManagerActivity.ClearAllConfirmDialogFragment clearAllDialog = (ClipboardManagerActivity.ClearAllConfirmDialogFragment) target;
                ((ClipboardManagerActivity) clearAllDialog.getActivity()).getPresenter().clearAll();
                return;
            case 2:
                DuplicateFilesMainActivity.ConfirmDeleteDuplicateFilesDialogFragment confirmDeleteDialog = (DuplicateFilesMainActivity.ConfirmDeleteDuplicateFilesDialogFragment) target;
                int i2 = DuplicateFilesMainActivity.ConfirmDeleteDuplicateFilesDialogFragment.DEFAULT_VALUE;
                DuplicateFilesMainActivity duplicateFilesMainActivity = (DuplicateFilesMainActivity) confirmDeleteDialog.getActivity();
                Logger2 duplicateFilesLog = DuplicateFilesMainActivity.log;

                DuplicateFilesPresenter presenter = duplicateFilesMainActivity.getPresenter();
                ExpandableAdapterBase duplicateGroupExpandableAdapter = duplicateFilesMainActivity.adapter;

                // Collect the selected files of every duplicate group
                Set set = new HashSet();
                int groupCount = duplicateGroupExpandableAdapter.getGroupCount();
                for (int group = 0; group < groupCount; group++) {
                    set.addAll(((DuplicateGroup) duplicateGroupExpandableAdapter.getGroup(group)).selectedFiles);
                }
                presenter.deleteFiles(set);
                return;
            case 3:
                SslErrorHandler handler = (SslErrorHandler) target;
                handler.proceed();
                return;
            case 4:
                ScreenshotRecycleBinActivity.DeleteConfirmDialog deleteConfirmDialog = (ScreenshotRecycleBinActivity.DeleteConfirmDialog) target;

                Activity activity2 = deleteConfirmDialog.getActivity();
                // The screenshot presenter is told to refresh only while the dialog is still
                // attached to its activity.
                if (activity2 != null) {
                    ScreenshotRecycleBinActivity screenshotRecycleBinActivity = (ScreenshotRecycleBinActivity) deleteConfirmDialog.getActivity();
                    screenshotRecycleBinActivity.getPresenter().notifyDataChanged();
                }
                return;
            case 5:
                WebBrowserBookmarkActivity.EditBookmarkDialog editBookmarkDialog = (WebBrowserBookmarkActivity.EditBookmarkDialog) target;

                int j = WebBrowserBookmarkActivity.EditBookmarkDialog.DEFAULT_BOOKMARK_ID;

                HostActivity webBrowserBookmarkActivity = (WebBrowserBookmarkActivity) editBookmarkDialog.getActivity();

                // The bookmark id stored on the dialog chooses which bookmark the presenter
                // deletes. The dialog is then dismissed with dismissSafely.
                long bookmarkId = editBookmarkDialog.bookmarkId;

                ((WebBrowserBookmarkPresenter) webBrowserBookmarkActivity.getPresenter()).deleteBookmark(bookmarkId);

                editBookmarkDialog.dismissSafely(editBookmarkDialog.getActivity());
                return;
            default:
                int i3 = ThWebView.JsPromptDialogFragment.DEFAULT_VALUE;
                ((JsPromptResult) target).cancel();
        }
    }
}
