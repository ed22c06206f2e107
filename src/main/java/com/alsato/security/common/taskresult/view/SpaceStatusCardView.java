/*
 * Fills the shared message-card layout from MessageCardData when load runs, with title, content,
 * icon and a positive button, each hidden when its value is empty or zero. Unlike the message card
 * it sets no icon background, progress bar or app icons, so those keep their layout defaults.
 * setData must run before load.
 */
package com.alsato.security.common.taskresult.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsato.security.antivirus.R;
import com.alsato.security.common.taskresult.model.MessageCardData;

public class SpaceStatusCardView extends TaskResultCardView<MessageCardData> {

    public SpaceStatusCardView(@NonNull Context context) {
        super(context);
    }

    public SpaceStatusCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void load() {
        initView();
    }

    private void initView() {
        // Data from setData; null here fails at the first field read.
        MessageCardData data = getData();
        View contentView = View.inflate(getContext(), R.layout.view_task_result_message_card_view, null);
        TextView titleTextView = contentView.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(data.title)) {
            titleTextView.setText(data.title);
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        TextView contentTextView = contentView.findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(data.content)) {
            contentTextView.setText(data.content);
            contentTextView.setVisibility(View.VISIBLE);
        } else {
            contentTextView.setVisibility(View.GONE);
        }

        ImageView iconImageView = contentView.findViewById(R.id.iv_title_icon);
        // A resource id of 0 or less hides the icon.
        if (data.iconResId > 0) {
            iconImageView.setImageResource(data.iconResId);
            iconImageView.setVisibility(View.VISIBLE);
        } else {
            iconImageView.setVisibility(View.GONE);
        }


        Button positiveButton = contentView.findViewById(R.id.btn_positive);
        if (!TextUtils.isEmpty(data.buttonText)) {
            positiveButton.setText(data.buttonText);
            positiveButton.setVisibility(View.VISIBLE);
            // Without a listener the button still shows its text but ignores taps.
            if (data.buttonClickListener != null) {
                positiveButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives the card view, not the button.
                        data.buttonClickListener.onClick(SpaceStatusCardView.this);
                    }
                });
            }
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        // Each load adds another inflated content view to the card.
        addView(contentView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
