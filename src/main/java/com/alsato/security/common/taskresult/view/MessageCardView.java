/*
 * Builds a message card from MessageCardData when load runs rather than in the constructor, so
 * setData must come first. initView inflates the message layout and fills title, content, icon,
 * icon background, an optional progress bar, up to three app icons and a positive button, hiding
 * each optional part whose value is empty, zero or off. showAppIcons adds the icons and a trailing
 * ellipsis into the icons container. destroy has nothing to release.
 */
package com.alsato.security.common.taskresult.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import device.AppUtils;
import com.alsato.security.antivirus.R;
import com.alsato.security.applock.model.ProtectedAppInfo;
import com.alsato.security.common.taskresult.model.MessageCardData;
import com.platform.core.utils.DisplayUtils;
import com.welvelix.common.ui.view.HorizontalProgressBar;

import java.util.List;

public class MessageCardView extends TaskResultCardView<MessageCardData> {

    public MessageCardView(@NonNull Context context) {
        super(context);
    }

    public MessageCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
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
        // Null data would throw a NullPointerException at the first field read below.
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
        // A resource id of 0 or less means no icon.
        if (data.iconResId > 0) {
            iconImageView.setImageResource(data.iconResId);
            iconImageView.setVisibility(View.VISIBLE);
        } else {
            iconImageView.setVisibility(View.GONE);
        }

        // The icon background color is applied whether or not an icon is shown.
        contentView.findViewById(R.id.ll_icon_bg).setBackgroundColor(data.iconBackgroundColor);

        HorizontalProgressBar progressBar = contentView.findViewById(R.id.progress_bar);
        if (data.showProgress) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(data.progress);
            progressBar.setBackgroundColor(data.progressBackgroundColor);
            progressBar.setForegroundColor(data.progressForegroundColor);
            // Max is fixed at 100, so progress is read on a 0 to 100 scale.
            progressBar.setMax(100);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        List<ProtectedAppInfo> protectedAppInfoList = data.appInfoList;
        // The icons container is touched only when the list has entries; otherwise it keeps its
        // layout defaults.
        if (protectedAppInfoList != null && protectedAppInfoList.size() > 0) {
            LinearLayout appIconsLayout = contentView.findViewById(R.id.icons_container);
            appIconsLayout.removeAllViews();
            showAppIcons(appIconsLayout, data.appInfoList, data.hasMoreApps);
        }

        Button positiveButton = contentView.findViewById(R.id.btn_positive);
        if (!TextUtils.isEmpty(data.buttonText)) {
            positiveButton.setText(data.buttonText);
            positiveButton.setVisibility(View.VISIBLE);
            if (data.buttonClickListener != null) {
                positiveButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The card view itself, not the button, is passed to the listener.
                        data.buttonClickListener.onClick(MessageCardView.this);
                    }
                });
            }
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        // Each load call inflates and adds a fresh content view.
        addView(contentView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void showAppIcons(LinearLayout iconsLayout, List<ProtectedAppInfo> protectedAppInfoList, boolean hasMore) {
        // Clearing first lets the method run again on the same container.
        iconsLayout.removeAllViews();
        iconsLayout.setVisibility(VISIBLE);

        int iconSize = DisplayUtils.dpToPx(getContext(), 30);
        int appCount = 0;
        for (ProtectedAppInfo appInfo : protectedAppInfoList) {
            // appCount runs 0, 1, 2 before the break at 3, so a list of five apps shows three
            // icons.
            if (appCount > 2) {
                break;
            }

            ImageView icon = new ImageView(getContext());
            LinearLayout.LayoutParams imgLayoutParam = new LinearLayout.LayoutParams(iconSize, iconSize);
            imgLayoutParam.setMarginEnd(DisplayUtils.dpToPx(getContext(), 5));
            iconsLayout.addView(icon, imgLayoutParam);
            AppUtils.with(getContext()).load(appInfo).into(icon);
            appCount++;
        }

        // The ellipsis depends only on hasMore, not on how many apps the list held.
        if (hasMore) {
            TextView tv = new TextView(getContext());
            tv.setText("...");
            tv.setTextColor(getContext().getResources().getColor(R.color.th_text_gray));
            tv.setTextSize(16f);
            tv.setTypeface(null, Typeface.BOLD);
            // The ellipsis gets the same 30 dp square and 5 dp end margin as the icons.
            LinearLayout.LayoutParams imgLayoutParam = new LinearLayout.LayoutParams(iconSize, iconSize);
            imgLayoutParam.setMarginEnd(DisplayUtils.dpToPx(getContext(), 5));
            iconsLayout.addView(tv, imgLayoutParam);
        }
    }
}
