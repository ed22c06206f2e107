/*
 * A developer screen that shows whether a delayed news item is stored and offers a row that posts
 * it as a notification on demand. The list rows are built once in onCreate, and their clicks are
 * routed through one listener keyed by item id. A nested dialog fragment builds a single-line URL
 * field for opening news by address and leaves the button's behavior to the dialog's show
 * listener.
 */
package com.alsato.security.news.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import listitem.ThinkItem;
import thinkitem.ThinkItemAdapter;
import listitem.ValueThinkItem;

import store.NewsStorage;

import app.deeplink.ReminderManager;

import dialogs.DialogShowListener;

import base.BaseMvpActivity;

import mvp.BaseView;

import logging.Logger2;

import java.util.ArrayList;

public class NewsDeveloperActivity extends BaseMvpActivity<BaseView> {

    public static final int DEFAULT_VALUE = 0;

    static {
        // 触发日志类的初始化
        String tagPrefix = Logger2.TAG_PREFIX;
    }

    /**
     * Only the row with id 1 reacts. It reads the stored item twice and posts it with the second
     * argument false, where the unlock receiver passes true. The item stays stored, so it can be
     * sent repeatedly. With nothing stored it does nothing and shows no toast.
     */
    public final ThinkItem.OnThinkItemClickListener clickListener = (view, position, itemId) -> {
        if (itemId == 1) {
            if (NewsStorage.getPendingNews(NewsDeveloperActivity.this) != null) {
                ReminderManager.getInstance(NewsDeveloperActivity.this).sendNewsNotification(NewsStorage.getPendingNews(NewsDeveloperActivity.this), false);
                Toast.makeText(NewsDeveloperActivity.this, "Notification sent.", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_simple_developer);

        TitleBar titleBar = this.findViewById(R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitle("News");
        titleBarConfigure.setOnBackClickListener(v -> finish());
        titleBarConfigure.apply();

        ArrayList<ThinkItem> thinkItems = new ArrayList<>();

        // The Yes/No value is computed once when the screen is created and is not refreshed while
        // the screen stays open.
        ValueThinkItem developerItem = new ValueThinkItem(this, 0, "Has Delayed News");
        developerItem.setValue(NewsStorage.getPendingNews(this) != null? "Yes" : "No");
        thinkItems.add(developerItem);

        // The id given here, 1, is the one the click listener matches; the first row has no click
        // listener set.
        developerItem = new ValueThinkItem(this, 1, "Show News");
        developerItem.setThinkItemClickListener(clickListener);
        thinkItems.add(developerItem);

        ((ThinkList) findViewById(R.id.tl_main)).setAdapter(new ThinkItemAdapter(thinkItems));
    }

    /**
     * A dialog fragment hosted by NewsDeveloperActivity whose only view is a URL text field. The
     * positive button is created without a click listener, and the show listener receives the
     * dialog, the field and this fragment to handle input.
     */
    public static class UrlInputDialogFragment extends BaseDialogFragment<NewsDeveloperActivity> {

        public static final int DEFAULT_VALUE = 0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            MaterialEditText editText = new MaterialEditText(getActivity());
            editText.setMetTextColor(ContextCompat.getColor(getContext(), R.color.th_dialog_content_text));
            editText.setFloatingLabel(MaterialEditText.FLOATING_LABEL_HIGHLIGHT);
            editText.setHint("Url");
            editText.setFloatingLabelText(null);
            editText.setSingleLine(true);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margins reuse the dialog's horizontal and vertical content padding, so the field
            // lines up with other dialog content.
            layoutParams.setMargins(
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical)
            );
            editText.setLayoutParams(layoutParams);

            editText.setInputType(InputType.TYPE_TEXT_VARIATION_URI);

            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(this.getActivity());
            builder.title = "Open News with URL";
            builder.customView = editText;
            builder.setPositiveButton(R.string.view, null);

            AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new DialogShowListener(1, alertDialog, editText, this));

            return alertDialog;
        }
    }
}
