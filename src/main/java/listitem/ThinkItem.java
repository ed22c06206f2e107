package listitem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.thinklist.ThinkListItem;

/**
 * The standard row of a ThinkList: an optional icon, the title with an optional comment below it,
 * and a right-hand area (rightContainer) where subclasses put a value, a switch or an arrow.
 */
public class ThinkItem extends ThinkListItem {
    public ImageView iconImageView;
    public TextView titleTextView;
    public TextView commentTextView;
    public LinearLayout rightContainer;

    public ThinkItem(Context context) {
        this(context, 0);
    }

    public ThinkItem(Context context, int thinkItemId) {
        super(context, thinkItemId);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(16);
        setPadding(padding, dp(12), padding, dp(12));
        setMinimumHeight(dp(56));
        TypedValue background = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true)) {
            setBackgroundResource(background.resourceId);
        }

        this.iconImageView = new ImageView(context);
        this.iconImageView.setVisibility(GONE);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(24), dp(24));
        iconParams.rightMargin = dp(16);
        addView(this.iconImageView, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        this.titleTextView = new TextView(context);
        this.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        this.titleTextView.setTextColor(ContextCompat.getColor(context, R.color.th_text_tertiary));
        texts.addView(this.titleTextView);
        this.commentTextView = new TextView(context);
        this.commentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        this.commentTextView.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
        this.commentTextView.setVisibility(GONE);
        texts.addView(this.commentTextView);
        addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        this.rightContainer = new LinearLayout(context);
        this.rightContainer.setOrientation(HORIZONTAL);
        this.rightContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rightParams.leftMargin = dp(8);
        addView(this.rightContainer, rightParams);
    }

    public ThinkItem(Context context, int thinkItemId, CharSequence title) {
        this(context, thinkItemId);
        setTitle(title);
    }

    public int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(CharSequence title) {
        this.titleTextView.setText(title);
    }

    public CharSequence getTitle() {
        return this.titleTextView.getText();
    }

    public void setComment(CharSequence comment) {
        this.commentTextView.setText(comment);
        this.commentTextView.setVisibility(TextUtils.isEmpty(comment) ? GONE : VISIBLE);
    }

    public void setIcon(int drawableRes) {
        this.iconImageView.setImageResource(drawableRes);
        this.iconImageView.setVisibility(drawableRes == 0 ? GONE : VISIBLE);
    }

    public void setIcon(Drawable drawable) {
        this.iconImageView.setImageDrawable(drawable);
        this.iconImageView.setVisibility(drawable == null ? GONE : VISIBLE);
    }
}
