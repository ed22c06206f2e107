/*
 * Message card for the task result screen. load inflates a layout and fills in the title,
 * description, icon, an optional progress bar, app icons with an optional ellipsis, and an
 * optional button from the card's TaskResultMessageData. Each part whose data is empty, zero or
 * turned off is hidden.
 */
package taskresult;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.view.HorizontalProgressBar;

import util.DimensionUtils;

import imageloader.ImageLoader;

import model.AppEntry;

import cardmodel.TaskResultMessageData;

public final class TaskResultMessageCardView extends TaskResultCardView<TaskResultMessageData> {
  public TaskResultMessageCardView(@NonNull Context context) {
    super(context, 0);
  }

  @Override
  public final void release() {

  }

  @Override
  public final void load() {

    // setData must run before load; a null data item fails at the first field read.
    TaskResultMessageData data = this.getData();

    View mainView = View.inflate(this.getContext(), R.layout.view_task_result_message_card_view, (ViewGroup)null);
    TextView titleTextView = mainView.findViewById(R.id.tv_title);
    if (!TextUtils.isEmpty(data.title)) {
      titleTextView.setText(data.title);
      titleTextView.setVisibility(View.VISIBLE);
    } else {
      titleTextView.setVisibility(View.GONE);
    }

    TextView contentTextView = mainView.findViewById(R.id.tv_content);
    if (!TextUtils.isEmpty(data.description)) {
      contentTextView.setText(data.description);
      contentTextView.setVisibility(View.VISIBLE);
    } else {
      contentTextView.setVisibility(View.GONE);
    }

    ImageView iconView = mainView.findViewById(R.id.iv_title_icon);
    // Zero or negative ids mean no icon.
    if (data.iconResId > 0) {
      iconView.setImageResource(data.iconResId);
      iconView.setVisibility(View.VISIBLE);
    } else {
      iconView.setVisibility(View.GONE);
    }

    mainView.findViewById(R.id.ll_icon_bg).setBackgroundColor(data.backgroundColor);


    // Progress
    final HorizontalProgressBar progressBar = mainView.findViewById(R.id.progress_bar);

    if (data.showProgress) {
      progressBar.setVisibility(View.VISIBLE);
      progressBar.setProgress(data.progress);
      progressBar.setBackgroundColor(data.progressBackgroundColor);
      progressBar.setForegroundColor(data.progressForegroundColor);
      // With a maximum of 100, progress reads as a percentage; for example, 40 fills two fifths of
      // the bar.
      progressBar.setMax(100);
    } else {
      progressBar.setVisibility(View.GONE);
    }

    // icons
    if (data.appEntries != null && data.appEntries.size() > 0) {
      final LinearLayout icons_container = mainView.findViewById(R.id.icons_container);
      icons_container.removeAllViews();
      boolean hasMore = data.showMoreApps;
      icons_container.removeAllViews();
      icons_container.setVisibility(View.VISIBLE);

      // Side length of 30 dp in pixels, shared by the icons and the ellipsis cell.
      int iconSize = DimensionUtils.dpToPx(this.getContext(), 30.0F);
      int iconCount = 0;

      // At most three icons are shown
      for (AppEntry item : data.appEntries) {
        // For example, with five entries the loop adds entries 0, 1 and 2, then sees a count of 3
        // and stops.
        if (iconCount > 2) {
          break;
        }
        ImageView icon = new ImageView(this.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        layoutParams.setMarginEnd(DimensionUtils.dpToPx(this.getContext(), 5.0F));
        icons_container.addView(icon, layoutParams);

        ImageLoader.with(this.getContext()).load(item).into(icon);
        ++iconCount;
      }
      // The ellipsis depends only on showMoreApps, not on how many entries were skipped.
      if (hasMore) {
        TextView moreIcon = new TextView(this.getContext());
        moreIcon.setText("...");
        moreIcon.setTextColor(getContext().getResources().getColor(R.color.th_text_gray));
        moreIcon.setTextSize(16.0F);
        moreIcon.setTypeface(null, Typeface.BOLD);
        LinearLayout.LayoutParams veLayoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        veLayoutParams.setMarginEnd(DimensionUtils.dpToPx(this.getContext(), 5.0F));
        icons_container.addView(moreIcon, veLayoutParams);
      }
    }

    // 按钮
    final Button button = mainView.findViewById(R.id.btn_positive);
    if (!TextUtils.isEmpty(data.buttonText)) {
      button.setText(data.buttonText);
      button.setVisibility(View.VISIBLE);
      // Without a click listener the button is shown but does nothing when tapped.
      if (data.buttonClickListener != null) {
        button.setOnClickListener(new CardClickListener(this, data));
      }
    } else {
      button.setVisibility(View.GONE);
    }

    // Each call adds another inflated layout, so calling load twice shows the content twice.
    this.addView(mainView, new ViewGroup.LayoutParams(-1, -2));

  }

}
