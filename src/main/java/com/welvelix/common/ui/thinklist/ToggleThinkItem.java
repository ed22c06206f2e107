package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.view.View;

import listitem.ThinkItem;

/**
 * A row with a switch (ThinkToggleButton) on its right. A click on the row or the switch asks
 * the listener first with the current state (every "before" method: onToggleButtonClicked,
 * onBeforeToggle, canToggle, shouldToggle, onToggleClicked, onToggleButtonClick); only when all of
 * them allow it the switch flips, and then every "after" method hears the new state
 * (onToggleButtonSwitched, onToggled, onToggleChanged). The ints passed are the item id (and, in
 * the four-argument forms, the position).
 */
public class ToggleThinkItem extends ThinkItem {

    /**
     * Toggle callbacks. Every method has a default (allow / nothing), so a listener overrides the
     * ones it wants under whichever name it uses.
     */
    public interface ToggleButtonClickListener {
        default boolean onToggleButtonClicked(int itemId, boolean isOn) {
            return true;
        }

        default boolean onBeforeToggle(int itemId, boolean isOn) {
            return true;
        }

        default boolean canToggle(int itemId, boolean isOn) {
            return true;
        }

        default boolean shouldToggle(int itemId, boolean isOn) {
            return true;
        }

        default boolean onToggleClicked(int itemId, boolean isOn) {
            return true;
        }

        default boolean onToggleButtonClick(View view, int position, int itemId, boolean isOn) {
            return true;
        }

        default void onToggleButtonSwitched(int itemId, boolean isOn) {
        }

        default void onToggled(int itemId, boolean isOn) {
        }

        default void onToggleChanged(int itemId, boolean isOn) {
        }

        default void onToggleButtonSwitched(View view, int position, int itemId, boolean isOn) {
        }

        /** Short name of the "before" hook: whether the toggle may flip. */
        default boolean a(int itemId, boolean isOn) {
            return true;
        }

        /** Short name of the "after" hook: the toggle flipped to isOn. */
        default void b(int itemId, boolean isOn) {
        }
    }

    public interface OnToggleButtonClickListener extends ToggleButtonClickListener {
    }

    public interface ToggleListener extends ToggleButtonClickListener {
    }

    public ThinkToggleButton toggleButton;
    public ToggleButtonClickListener toggleButtonClickListener;

    public ToggleThinkItem(Context context, int thinkItemId, CharSequence title, boolean isOn) {
        super(context, thinkItemId, title);
        this.toggleButton = new ThinkToggleButton(context);
        this.toggleButton.setOn(isOn, false);
        this.rightContainer.addView(this.toggleButton);
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                onToggleRequested();
            }
        };
        this.toggleButton.setOnClickListener(click);
        setOnClickListener(click);
    }

    public ToggleThinkItem(CharSequence title, Context context, boolean isOn, int thinkItemId) {
        this(context, thinkItemId, title, isOn);
    }

    public void setToggleButtonClickListener(ToggleButtonClickListener listener) {
        this.toggleButtonClickListener = listener;
    }

    public void setToggleButtonStatus(boolean isOn) {
        this.toggleButton.setOn(isOn, false);
    }

    public boolean isToggleOn() {
        return this.toggleButton.isOn();
    }

    /**
     * A click on the row or switch: asks the listener, then flips and reports.
     */
    public void onToggleRequested() {
        boolean isOn = this.toggleButton.isOn();
        ToggleButtonClickListener l = this.toggleButtonClickListener;
        if (l != null) {
            boolean allowed = l.onToggleButtonClicked(this.thinkItemId, isOn);
            allowed &= l.onBeforeToggle(this.thinkItemId, isOn);
            allowed &= l.canToggle(this.thinkItemId, isOn);
            allowed &= l.shouldToggle(this.thinkItemId, isOn);
            allowed &= l.onToggleClicked(this.thinkItemId, isOn);
            allowed &= l.onToggleButtonClick(this, this.position, this.thinkItemId, isOn);
            allowed &= l.a(this.thinkItemId, isOn);
            if (!allowed) {
                return;
            }
        }
        boolean newState = !isOn;
        this.toggleButton.setOn(newState, true);
        if (l != null) {
            l.onToggleButtonSwitched(this.thinkItemId, newState);
            l.onToggled(this.thinkItemId, newState);
            l.onToggleChanged(this.thinkItemId, newState);
            l.onToggleButtonSwitched(this, this.position, this.thinkItemId, newState);
            l.b(this.thinkItemId, newState);
        }
    }
}
