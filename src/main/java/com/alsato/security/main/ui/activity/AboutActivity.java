package com.alsato.security.main.ui.activity;

import device.AppUtils;
import appconfig.AppConfigHelper;
import base.BaseMvpActivity;
import app.anim.ActivityClickListener;
import logging.Logger2;
import mainui.AboutDeveloperLongClickListener;
import mainui.DeveloperPasswordDialogShowListener;
import mvp.BaseView;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

public class AboutActivity extends BaseMvpActivity<BaseView> {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.about);
        configure.setBackClickListener(new ActivityClickListener(this, 9));
        configure.apply();

        TextView versionTextView = findViewById(R.id.tv_version);
        // Makes sure the config class is initialized
        Logger2 log = AppConfigHelper.LOG;
        // Appends to the text the layout already set, so "Version" becomes "Version 4.8.3", or
        // "Version 4.8.3-40803" when AppUtils reports debug enabled.
        versionTextView.setText(String.format("%s %s%s", versionTextView.getText(), "4.8.3", AppUtils.isDebugEnabled(this) ? "-40803" : ""));

        ImageView logoImageView = findViewById(R.id.iv_icon);
        // The logo is made clickable, but no click listener is attached to it here.
        logoImageView.setClickable(true);

        TextView copyRightTextView = findViewById(R.id.tv_copy_right);
        copyRightTextView.setClickable(true);
        copyRightTextView.setOnLongClickListener(new AboutDeveloperLongClickListener(this));
    }

    public static class AboutEditDialogFragment extends ThinkDialogFragment<AboutActivity> {

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // The field is built from getActivity(), so this fragment must be attached when the
            // dialog is created.
            MaterialEditText editText = new MaterialEditText(getActivity());
            editText.setMetTextColor(ContextCompat.getColor(getContext(), R.color.th_dialog_content_text));

            editText.setFloatingLabel(2);
            editText.setHint("Hello?");
            editText.setFloatingLabelText(null);
            editText.setSingleLine(true);

            // The margins reuse the dialog content padding dimensions, so the field lines up with
            // the dialog's message text.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical));
            editText.setLayoutParams(layoutParams);

            // Combining the text class with the password variation makes the field mask what is
            // typed.
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.message = "Should I open the door for you?";
            builder.contentView = editText;
            // No listener is given to the button; the only handler passed on is the show listener
            // below, which receives both the dialog and the field.
            builder.setPositiveButton(com.tapjoy.sdk.R.string.ok, null);

            AlertDialog dialog = builder.create();

            // This is set after create() so the listener gets the built dialog, and it runs on
            // show, once the AlertDialog's buttons exist.
            dialog.setOnShowListener(new DeveloperPasswordDialogShowListener(this, dialog, editText));

            return dialog;
        }
    }
}
