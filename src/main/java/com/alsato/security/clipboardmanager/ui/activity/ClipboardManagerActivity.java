/*
 * Shows the text now on the clipboard above a list of saved clips, and answers the ClipboardView
 * calls its presenter makes. showClips fills the header and list, showMessage opens a progress
 * dialog while history is cleared, and refreshList closes that dialog with a success result.
 * Title-bar buttons, header buttons and row popups hand numbered actions to helper listener
 * classes, and row actions reach the presenter through adapterListener. onStart reads the
 * monitoring flag written by the settings screen to show or hide the enable prompt.
 */
package com.alsato.security.clipboardmanager.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.adtiny.core.AdController;
import com.facebook.login.DialogCancelClickListener;
import com.alsato.security.antivirus.R;
import com.alsato.security.clipboardmanager.model.ClipContent;
import com.alsato.security.clipboardmanager.ui.presenter.ClipboardManagerPresenter;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import ads.appopen.ActionDispatcher;
import ads.appopen.DispatchCallback;

import base.BaseMvpActivity;

import clipadapter.ClipAdapter;

import clipboard.ClipItem;

import clipboard2.ClipboardActions;
import clipboard2.ClipboardView;

import app.clipboard.ui.SaveClipboardEditListener;

import app.applock.listener.GenericDialogClickListener;

import app.anim.ActionClickListener;
import app.anim.MultiActionClickListener;
import app.anim.ViewClickListener2;

import mvp.RequiresPresenter;

import app.task.ActionRunnable;

import app.ui.common.StatusCode;

import java.util.ArrayList;

@RequiresPresenter(ClipboardManagerPresenter.class)
public class ClipboardManagerActivity extends BaseMvpActivity<ClipboardActions> implements ClipboardView
{
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set by showMessage and read by refreshList without a null check, so showMessage has to run
     * before refreshList.
     */
    public ProgressDialogFragment progressDialog;
    public TextView contentTextView;
    public ThinkRecyclerView recyclerView;
    public ClipAdapter adapter;
    /**
     * The clip now on the clipboard, or null when showClips got an empty label.
     */
    public ClipContent currentClip;
    public Button clearButton;
    public View emptyView;
    public LinearLayout enableLayout;

    public Button editButton;

    /**
     * Given to the adapter in onCreate; ClipActionListener holds it to reach this activity's
     * presenter.
     */
    public final ClipAdapterListener adapterListener = new ClipAdapterListener();

    /**
     * Asks before deleting all history; the delete button passes this fragment with action 1 to
     * GenericDialogClickListener.
     */
    public static class ClearAllConfirmDialogFragment extends ThinkDialogFragment<ClipboardManagerActivity>
    {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(this.getContext());
            builder.setTitle(R.string.dialog_title_confirm_to_delete);
            // The message resource is parsed as HTML so markup in it is rendered.
            builder.message = Html.fromHtml(getString(R.string.dialog_msg_delete_all_history));
            builder.setNegativeButton(com.tapjoy.sdk.R.string.cancel, null);
            builder.setPositiveButton(R.string.delete, new GenericDialogClickListener(this, 1));
            return builder.create();
        }
    }

    @Override
    public void showClips(ClipItem result)
    {
        // TextUtils.isEmpty treats null and "" alike, so either label puts the header in its
        // no-content state and disables clear and edit, which then have no clip to act on.
        if (TextUtils.isEmpty(result.label))
        {
            currentClip = null;
            contentTextView.setText(getString(R.string.text_no_clipboard_content));
            contentTextView.setTextColor(ContextCompat.getColor(this, R.color.th_text_gray));
            clearButton.setEnabled(false);
            editButton.setEnabled(false);
        } else
        {
            currentClip = result.content;
            contentTextView.setText(result.label);
            contentTextView.setTextColor(ContextCompat.getColor(this, R.color.text_title));
            clearButton.setEnabled(true);
            editButton.setEnabled(true);
        }

        getPresenter().refresh();
        // The adapter's list is swapped for result.items and every row rebinds; result.items must
        // not be null because its size is read next.
        adapter.items = result.items;
        adapter.notifyDataSetChanged();
        // An empty list hides the RecyclerView and shows emptyView instead.
        if (result.items.size() <= 0)
        {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else
        {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String msg)
    {
        Context context = getApplicationContext();
        final ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        // The dialog always shows the clearing text; msg is used only as the dialog's id.
        parameter.message = context.getString(R.string.clearing);
        parameter.id = msg;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        fragment.setArguments(bundle);
        fragment.callback = null;
        progressDialog = fragment;
        progressDialog.showSafely(this, "dialog_clear_all_clip_record");
    }

    @Override
    public void refreshList()
    {
        ProgressDialogFragment progressDialog = this.progressDialog;
        String message = getString(R.string.dialog_msg_clear_all_history_complete);
        StatusCode status = StatusCode.SUCCESS;
        // Carries the completion message and SUCCESS status to the same dialog that showMessage
        // opened.
        ActionRunnable resultRunnable = new ActionRunnable(1, message, progressDialog, status, null);
        // 对话框显示不足最短时长时，延迟到满足后再显示结果
        if (progressDialog.parameter.minShowTime > 0L)
        {
            long shownTime = SystemClock.elapsedRealtime() - progressDialog.showTime;
            // A dialog shown for a positive time shorter than minShowTime waits out the rest: with
            // minShowTime 1500 ms and 400 ms elapsed, the result posts after 1100 ms. A zero or
            // negative elapsed time, or one at or past the minimum, runs it at once.
            if (shownTime > 0L && shownTime < progressDialog.parameter.minShowTime)
            {
                // new Handler() binds to the calling thread's looper, so refreshList must run on a
                // thread that has one, such as the main thread.
                new Handler().postDelayed(resultRunnable, progressDialog.parameter.minShowTime - shownTime);
            } else
            {
                resultRunnable.run();
            }
        } else
        {
            resultRunnable.run();
        }

        // The interstitial is requested right away, not after the delayed result.
        AdController.getInstance().showInterstitialAd(this, "I_TR_ClipBoardManager", null);
    }

    @Override
    public void finish()
    {
        // Every exit through finish asks for an interstitial first.
        AdController.getInstance().showInterstitialAd(this, "I_ClipBoard", null);

        super.finish();
    }

    @Override
    public Context getContext()
    {
        // Returns the activity itself as the view's context.
        return this;
    }

    final class ClipAdapterListener implements ClipAdapter.AdapterCallback
    {
        // ClipActionListener 通过它回到所在的 Activity
        final ClipboardManagerActivity activity = ClipboardManagerActivity.this;
    }

    /**
     * Opens an editor filled from the "current_clip_content" argument, which the creator must
     * supply because getArguments() is used unchecked; Apply hands the fragment and the EditText
     * to SaveClipboardEditListener.
     */
    public static class EditCurrentClipDialogFragment extends ThinkDialogFragment<ClipboardManagerActivity>
    {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
        {
            String currentClipContent = getArguments().getString("current_clip_content");

            View parent = View.inflate(getContext(), R.layout.dialog_edit_current_clip_content, null);
            EditText clipContentEditText = parent.findViewById(R.id.et_clip_content);
            clipContentEditText.setText(currentClipContent);

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.contentView = parent;
            builder.setTitle(R.string.edit);
            builder.setNegativeButton(com.tapjoy.sdk.R.string.cancel, new DialogCancelClickListener(this, 1));
            builder.setPositiveButton(R.string.apply, new SaveClipboardEditListener(this, clipContentEditText));

            return builder.create();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 任务预览和最近用过的app中不显示该app的预览图
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_clipboard_manager);

        // configure TitleBar
        ArrayList<TitleBar.ButtonItem> titleBarItems = new ArrayList<>();
        // The bar gets a settings button and a clear-all button, so the maximum of two shows both.
        titleBarItems.add(new TitleBar.ButtonItem(
            new TitleBar.Icon(R.drawable.ic_vector_setting),
            new TitleBar.Label(com.tapjoy.sdk.R.string.settings),
            new DispatchCallback(this, 6)
        ));
        titleBarItems.add(new TitleBar.ButtonItem(new TitleBar.Icon(), new TitleBar.Label(R.string.clear_all), new ActionDispatcher(this, 7)));
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure titleConfigure = titleBar.getConfigure();
        titleConfigure.setTitle(R.string.title_clipboard_manager);
        titleConfigure.setBackListener(new ActionClickListener(this, 5));
        titleBar.buttonItems = titleBarItems;
        titleConfigure.setMaxButtonCount(2);
        titleConfigure.setButtonsVisible(true);
        titleConfigure.apply();

        contentTextView = findViewById(R.id.tv_current_clipboard);
        contentTextView.setMovementMethod(new ScrollingMovementMethod());

        clearButton = findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(new MultiActionClickListener(this, 7));

        recyclerView = findViewById(R.id.rv_main);
        // Row changes do not resize the RecyclerView itself, so it can skip a full layout pass on
        // updates.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ClipAdapter(this);
        adapter.listener = adapterListener;
        recyclerView.setAdapter(adapter);

        emptyView = findViewById(R.id.v_empty_view);

        editButton = findViewById(R.id.btn_edit);
        editButton.setOnClickListener(new com.facebook.login.ScreenClickDispatcher(this, 8));

        enableLayout = findViewById(R.id.ll_enable);
        Button enableButton = findViewById(R.id.btn_enable);
        enableButton.setOnClickListener(new ViewClickListener2(this, 6));
    }

    @Override
    public void onDestroy()
    {
        // The adapter may be null if onCreate stopped early; dropping its item list releases the
        // clips held for display.
        if (adapter != null)
        {
            adapter.items = null;
        }

        super.onDestroy();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        boolean enabled = true;
        // Read on every start, so coming back from the settings screen updates the prompt; a
        // missing file or key counts as enabled and keeps the prompt hidden.
        SharedPreferences sp = getSharedPreferences("clipboard_manager", MODE_PRIVATE);
        if (sp != null)
        {
            enabled = sp.getBoolean("clipboard_manager_enabled", true);
        }
        if (!enabled)
        {
            enableLayout.setVisibility(View.VISIBLE);
        } else
        {
            enableLayout.setVisibility(View.GONE);
        }
    }
}
