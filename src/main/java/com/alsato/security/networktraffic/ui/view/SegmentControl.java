/*
 * A row of equally weighted selectable tab buttons that works as a single-choice switch.
 * setSegments builds the buttons into an inflated container, styles them through ButtonStyle and
 * selects the first one. Taps and setButtonSelected both go through selectButton, which updates
 * the selected flag on each button and then reports the chosen index to the listener. clickEnabled
 * gates all selection, including programmatic selection.
 */
package com.alsato.security.networktraffic.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.widget.SelectableTabButton;

import com.alsato.security.antivirus.R;

import java.util.ArrayList;
import java.util.List;

import util.DimensionUtils;

import logging.Logger2;

/**
 * 分段切换按钮组
 */
public class SegmentControl extends LinearLayout {

    public static final int DEFAULT_INDEX = 0;
    public LinearLayout container;
    /**
     * Stays null until setSegments runs, so getSelectedIndex and setButtonSelected must not be
     * called before it.
     */
    public ArrayList<SelectableTabButton> buttons;
    public OnSegmentSelectedListener listener;
    /**
     * When false, selectButton returns at once, so neither taps nor setButtonSelected change the
     * selection.
     */
    public boolean clickEnabled = true;

    static {
        // 触发日志类的初始化
        String tagPrefix = Logger2.TAG_PREFIX;
    }

    public SegmentControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with this view as parent and attached to it; buttons are later
        // added to its bg_layout child, not directly to this view.
        View view = inflater.inflate(R.layout.view_segment_control, this);
        container = view.findViewById(R.id.bg_layout);
    }

    /**
     * Builds one button per label with zero width and equal weight so the buttons share the row.
     * Padding is in dp and becomes the start margin of every button after the first, while the
     * outer edges and the top and bottom margins are 0. For three labels and padding 8 the row is
     * button, 8 dp gap, button, 8 dp gap, button.
     */
    public final void setSegments(ArrayList<String> items,  @NonNull ButtonStyle buttonStyle, float padding) {
        int tempBtnMar = DimensionUtils.dpToPx(padding);
        int tempTopMargin = DimensionUtils.dpToPx(0);

        buttons = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            SelectableTabButton button = new SelectableTabButton(getContext(), 0);
            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            if (i == 0) {
                buttonLayoutParams.setMarginStart(tempTopMargin);
            } else if (i == items.size() - 1) {
                buttonLayoutParams.setMarginStart(tempBtnMar);
                buttonLayoutParams.setMarginEnd(tempTopMargin);
            } else {
                buttonLayoutParams.setMarginStart(tempBtnMar);
            }
            buttonLayoutParams.topMargin = tempTopMargin;
            buttonLayoutParams.bottomMargin = tempTopMargin;
            button.setLayoutParams(buttonLayoutParams);

            button.setText(items.get(i));
            button.setAllCaps(false);
            button.setGravity(Gravity.CENTER);
            button.setStateListAnimator(null);

            container.addView(button);
            buttons.add(button);

            button.setOnClickListener(view -> selectButton(view));
        }

        setButtonAppearance(buttonStyle);

        // Selecting the first button fires the listener with index 0 only if a listener is already
        // set; with an empty list nothing is selected and getSelectedIndex returns -1.
        if (!buttons.isEmpty()) {
            selectButton(buttons.get(0));
        }
    }

    /**
     * 选中按钮对应的切换按钮
     *
     * @param view 切换按钮
     */
    public final void selectButton(View view) {
        if (!clickEnabled) {
            return;
        }
        // The cast expects a SelectableTabButton; any button that is not in this control's list is
        // then ignored.
        SelectableTabButton selectedButton = (SelectableTabButton) view;
        if (!buttons.contains(selectedButton)) {
            return;
        }

        // 相同按钮不进行重复点击
        if (selectedButton.getIsSelected()) {
            return;
        }

        for (SelectableTabButton button : buttons) {
            button.setIsSelected(button.equals(selectedButton));
        }

        // The reported index is the button's position in the order the labels were given.
        int index = buttons.indexOf(selectedButton);

        // 空指针检测
        if (listener != null) {
            listener.onSegmentSelected(index);
        }
    }

    /**
     * 设置每个切换按钮的样式
     */
    private void setButtonAppearance(ButtonStyle buttonStyle) {
        if (buttons == null || buttons.isEmpty()) {
            return;
        }
        for (SelectableTabButton button : buttons) {
            button.setTextSize(14);

            // The first and last buttons get their own backgrounds only when both drawables for
            // that position are non-null; otherwise they fall back to the default pair. With a
            // single button, index 0 takes the first branch.
            if (buttons.indexOf(button) == 0 && buttonStyle.firstLeftDrawable != null && buttonStyle.firstRightDrawable != null) {
                button.defaultBackground = buttonStyle.firstLeftDrawable;
                button.selectedBackground = buttonStyle.firstRightDrawable;
                button.defaultTextColor = buttonStyle.selectedTextColor;
                button.selectedTextColor = buttonStyle.unselectedTextColor;
                button.defaultTextStyle = buttonStyle.cornerRadius;
                button.selectedTextStyle = Typeface.BOLD;
            } else if (buttons.indexOf(button) == buttons.size() - 1 && buttonStyle.lastLeftDrawable != null && buttonStyle.lastRightDrawable != null) {
                button.defaultBackground = buttonStyle.lastLeftDrawable;
                button.selectedBackground = buttonStyle.lastRightDrawable;
                button.defaultTextColor = buttonStyle.selectedTextColor;
                button.selectedTextColor = buttonStyle.unselectedTextColor;
                button.defaultTextStyle = buttonStyle.cornerRadius;
                button.selectedTextStyle = Typeface.BOLD;
            } else {
                button.defaultBackground = buttonStyle.defaultLeftDrawable;
                button.selectedBackground = buttonStyle.defaultRightDrawable;
                button.defaultTextColor = buttonStyle.selectedTextColor;
                button.selectedTextColor = buttonStyle.unselectedTextColor;
                button.defaultTextStyle = buttonStyle.cornerRadius;
                button.selectedTextStyle = Typeface.BOLD;
            }
        }
    }

    public List<SelectableTabButton> getButtons() {
        return buttons;
    }

    /**
     * Returns the position of the first button flagged selected, or -1 when none is.
     */
    public int getSelectedIndex() {
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).getIsSelected()) {
                return i;
            }
        }
        return -1;
    }

    public void setButtonSelected(int index) {
        // Only the upper bound is checked, so callers must pass an index of 0 or more.
        if (index >= buttons.size()){
            return;
        }
        selectButton(buttons.get(index));
    }

    public void setClickIsEnabled(boolean enabled) {
        clickEnabled = enabled;
    }

    public void setListener(OnSegmentSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Applies the same dp padding to all four sides of the container that holds the buttons.
     */
    public void setPadding(float padding) {
        int tempPadding = DimensionUtils.dpToPx(padding);
        this.container.setPadding(tempPadding, tempPadding, tempPadding, tempPadding);
    }

    public interface OnSegmentSelectedListener {
        void onSegmentSelected(int index);
    }

    /**
     * For each position, the *Left drawable becomes a button's unselected background and the
     * *Right drawable its selected one.
     */
    public static final class ButtonStyle {
        public final Drawable defaultLeftDrawable;
        public final Drawable defaultRightDrawable;
        public final Drawable firstLeftDrawable;
        public final Drawable firstRightDrawable;
        public final Drawable lastLeftDrawable;
        public final Drawable lastRightDrawable;
        @ColorInt
        public final int selectedTextColor;
        @ColorInt
        public final int unselectedTextColor;
        public final int cornerRadius;

        public ButtonStyle(Drawable defaultLeftDrawable, Drawable defaultRightDrawable, Drawable firstLeftDrawable, Drawable firstRightDrawable,
                           Drawable lastLeftDrawable, Drawable lastRightDrawable, @ColorInt int selectedTextColor,
                           @ColorInt int unselectedTextColor, int cornerRadius) {
            this.defaultLeftDrawable = defaultLeftDrawable;
            this.defaultRightDrawable = defaultRightDrawable;
            this.firstLeftDrawable = firstLeftDrawable;
            this.firstRightDrawable = firstRightDrawable;
            this.lastLeftDrawable = lastLeftDrawable;
            this.lastRightDrawable = lastRightDrawable;
            this.selectedTextColor = selectedTextColor;
            this.unselectedTextColor = unselectedTextColor;
            this.cornerRadius = cornerRadius;
        }
    }
}
