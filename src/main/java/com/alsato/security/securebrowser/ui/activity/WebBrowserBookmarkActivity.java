/*
 * Lists the secure browser's bookmarks in a recycler view; the presenter reloads them on every
 * onStart and pushes them back through showBookmarks. When the fingerprint lock is available, the
 * list and the add button stay hidden behind a fingerprint view until authentication succeeds, and
 * onStop cancels an authentication that was started. EditBookmarkDialog serves both adding and
 * editing: a negative bookmark id selects add mode, otherwise edit mode.
 */
package com.alsato.security.securebrowser.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alsato.security.antivirus.R;
import com.alsato.security.securebrowser.ui.presenter.WebBrowserBookmarkPresenter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.List;

import app.anim.ActionClickListener;
import app.anim.DialogClickDispatcher;

import app.applock.listener.GenericDialogClickListener;

import app.browser.listener.AddBookmarkClickListener;
import app.browser.listener.BookmarkScrollListener;
import app.browser.listener.CloseClickListener;
import app.browser.listener.EditBookmarkClickListener;

import app.lock.security.FingerprintLockManager;

import device.AppUtils;

import base.BaseMvpActivity;

import bookmarkcontract.BookmarkPresenter;
import bookmarkcontract.BookmarkView;

import bookmarkmodel.Bookmark;

import bookmarkui.BookmarkAdapter;

import logging.Logger2;

import fingerprint.FingerprintErrorListener;

import mvp.RequiresPresenter;

@RequiresPresenter(WebBrowserBookmarkPresenter.class)
public class WebBrowserBookmarkActivity extends BaseMvpActivity<BookmarkPresenter> implements BookmarkView {
    public static final Logger2 log = Logger2.fromClass(WebBrowserBookmarkActivity.class);

    public BookmarkAdapter adapter;
    public ThinkRecyclerView bookmarkList;
    public LinearLayout fingerprintView;
    public FloatingActionButton addButton;
    /**
     * Set in onStart when fingerprint authentication is started; nothing here resets it, so every
     * later onStop calls cancel.
     */
    public boolean authenticating = false;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_browser_bookmark);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_secure_bookmark);
        configure.setOnBackClickListener(new CloseClickListener(this));
        configure.apply();

        fingerprintView = findViewById(R.id.ll_fingerprint_view);
        addButton = findViewById(R.id.fab_add);
        addButton.setOnClickListener(new ActionClickListener(this, 16));

        adapter = new BookmarkAdapter(this);
        // adapterListener is a field initializer, so it is already assigned by construction and is
        // non-null here.
        adapter.listener = adapterListener;

        bookmarkList = findViewById(R.id.rv_bookmarks);
        bookmarkList.setHasFixedSize(true);
        bookmarkList.setLayoutManager(new LinearLayoutManager(this));
        bookmarkList.setAdapter(adapter);
        View emptyView = findViewById(R.id.empty_view);
        bookmarkList.setEmptyView(emptyView, adapter);
        bookmarkList.addOnScrollListener(new BookmarkScrollListener(this));

        AppUtils.setupRecyclerView(bookmarkList);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // When fingerprint is unavailable, the views keep their layout visibility; either way, the
        // bookmarks load at the end of this method.
        if (FingerprintLockManager.getInstance(this).isAvailable()) {
            authenticating = true;
            fingerprintView.setVisibility(View.VISIBLE);
            addButton.hide();
            bookmarkList.setVisibility(View.GONE);
            FingerprintLockManager.getInstance(this).initFingerprint(new FingerprintErrorListener() {
                @Override
                public void onAuthSucceeded() {
                    log.debug("==> onAuthSuccess");

                    fingerprintView.setVisibility(View.GONE);
                    bookmarkList.setVisibility(View.VISIBLE);
                    addButton.show();
                }

                @Override
                public void onAuthFailed() {
                    log.debug("==> onAuthFailed");

                    // A failed attempt only shakes the fingerprint view; the list stays hidden.
                    Animation animation = AnimationUtils.loadAnimation(WebBrowserBookmarkActivity.this, R.anim.shake);
                    fingerprintView.startAnimation(animation);
                }

                @Override
                public void onError(int errorId) {
                    log.debug("==> onError, errorId: " + errorId);
                    // Only this error code shows a toast; other codes are only logged.
                    if (errorId == 1) { // too many tries
                        Toast.makeText(WebBrowserBookmarkActivity.this, getString(R.string.toast_try_too_many_with_fingerprint), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        // Runs on every start, so returning to the activity reloads the list, even while it is
        // still hidden behind authentication.
        getPresenter().loadBookmarks();
    }

    @Override
    public final void onStop() {
        if (authenticating) {
            // Cancels only if onStart started authentication.
            FingerprintLockManager.getInstance(this).cancel();
        }
        super.onStop();
    }

    @Override
    public final void showBookmarks(List<Bookmark> bookmarks) {
        // Compares by reference; a new list is swapped in, and the adapter is fully rebound either
        // way.
        if (adapter.bookmarks != bookmarks) {
            adapter.bookmarks = bookmarks;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    public final BookmarkAdapter.Listener adapterListener = new BookmarkAdapter.Listener() {

    };

    public static class EditBookmarkDialog extends ThinkDialogFragment<WebBrowserBookmarkActivity> {
        public static final int DEFAULT_BOOKMARK_ID = 0;
        /**
         * Read from the arguments in onCreateDialog; onStart relies on the dialog being created
         * before it runs.
         */
        public long bookmarkId;

        /**
         * The values go into the fragment arguments so they survive fragment recreation; pass a
         * negative id to add a bookmark.
         */
        public static EditBookmarkDialog newInstance(long bookmarkId, String title, String url) {
            EditBookmarkDialog dialog = new EditBookmarkDialog();

            Bundle args = new Bundle();
            args.putLong("bookmark_id", bookmarkId);
            args.putString("edit_bookmark_title", title);
            args.putString("edit_bookmark_url", url);
            dialog.setArguments(args);

            return dialog;
        }

        @Override
        public final void onStart() {
            super.onStart();

            Context context = getContext();
            if (context != null) {
                // -2 is DialogInterface.BUTTON_NEGATIVE, which is gray Cancel in add mode and red
                // Delete in edit mode; the buttons exist only once the dialog is shown, so the
                // color is set in onStart.
                if (bookmarkId < 0) { // Add
                    ((AlertDialog) getDialog()).getButton(-2).setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
                } else { // Edit
                    ((AlertDialog) getDialog()).getButton(-2).setTextColor(ContextCompat.getColor(context, R.color.th_text_red));
                }
            }
        }

        @NonNull
        @Override
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Bundle args = getArguments();

            View view = View.inflate(getContext(), R.layout.dialog_edit_bookmark, null);

            // getLong returns 0 when the key is missing, which selects edit mode.
            bookmarkId = args.getLong("bookmark_id");
            String title = args.getString("edit_bookmark_title");
            String url = args.getString("edit_bookmark_url");
            final EditText titleEditText = view.findViewById(R.id.tv_title);
            titleEditText.setText(title);
            final EditText urlEditText = view.findViewById(R.id.tv_url);
            urlEditText.setText(url);

            // In add mode, the add listener receives both text fields so it can read what the user
            // typed.
            if (bookmarkId < 0) { // Add
                ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
                builder.customView = view;
                builder.setTitle(R.string.title_add_bookmark);
                builder.setPositiveButton(R.string.add, new AddBookmarkClickListener(this, titleEditText, urlEditText));
                builder.setNegativeButton(com.tapjoy.sdk.R.string.cancel, new DialogClickDispatcher(this, 2));
                return builder.create();
            } else { // Edit
                // In edit mode, OK saves the changes through the listener and the negative button
                // becomes Delete.
                ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
                builder.customView = view;
                builder.setTitle(R.string.title_edit_bookmark);
                builder.setPositiveButton(com.tapjoy.sdk.R.string.ok, new EditBookmarkClickListener(this, titleEditText, urlEditText));
                builder.setNegativeButton(R.string.delete, new GenericDialogClickListener(this, 5));
                return builder.create();
            }
        }

    }

}
