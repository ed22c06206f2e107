package com.welvelix.common.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alsato.security.antivirus.R;

import app.anim.MultiActionClickListener;

/**
 * A dialog that only shows a message (argument "message", optional "title") and an OK button that
 * closes it (MultiActionClickListener 22).
 */
public class MessageDialogFragment extends ThinkDialogFragment<FragmentActivity> {

    public static MessageDialogFragment newInstance(String title, String message) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String title = args == null ? null : args.getString("title");
        String message = args == null ? null : args.getString("message");

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding / 2);
        TextView messageView = new TextView(getContext());
        messageView.setText(message);
        content.addView(messageView);
        Button okButton = new Button(getContext());
        okButton.setText(R.string.ok);
        okButton.setOnClickListener(new MultiActionClickListener(this, 22));
        content.addView(okButton);

        Builder builder = new Builder(getContext());
        if (title != null) {
            builder.setTitle(title);
        } else {
            builder.titleVisibility = View.GONE;
        }
        builder.contentView = content;
        return builder.create();
    }
}
