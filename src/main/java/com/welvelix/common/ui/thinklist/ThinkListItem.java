package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Root of the list-item family shown in a ThinkList: one row with an item id (the number the
 * screen gave it) and its position in the list. A click on the row goes to the listener set with
 * setThinkItemClickListener: an OnThinkItemClickListener (or ItemClickListener) gets
 * onThinkItemClick(row, position, id); any other DialogListener gets the (position, id) click
 * method its class implements (onItemClick, onItemClicked, onDialogAction, onRequestAction or
 * onDialogResult).
 */
public class ThinkListItem extends LinearLayout {
    public static final String[] CLICK_METHOD_NAMES = {"onItemClick", "onItemClicked", "onDialogAction",
            "onRequestAction", "onDialogResult"};

    /**
     * Row click with (position, item id). Every method has an empty default; the row calls the one
     * the listener's class implements.
     */
    public interface DialogListener {
        default void onItemClick(int position, int id) {
        }

        default void onItemClicked(int position, int id) {
        }

        default void onDialogAction(int position, int id) {
        }

        default void onRequestAction(int position, int id) {
        }

        default void onDialogResult(int position, int id) {
        }
    }

    public interface OnThinkItemClickListener extends DialogListener {
        void onThinkItemClick(View view, int position, int itemId);
    }

    public interface ItemClickListener extends OnThinkItemClickListener {
    }

    public int thinkItemId;
    public int position;
    public DialogListener thinkItemClickListener;

    public ThinkListItem(Context context) {
        this(context, null);
    }

    public ThinkListItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ThinkListItem(Context context, int thinkItemId) {
        this(context, null);
        this.thinkItemId = thinkItemId;
    }

    public int getThinkItemId() {
        return this.thinkItemId;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setThinkItemClickListener(DialogListener listener) {
        this.thinkItemClickListener = listener;
        setClickable(listener != null);
        setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                performThinkItemClick();
            }
        });
    }

    /**
     * Tells the click listener that this row was clicked.
     */
    public void performThinkItemClick() {
        DialogListener listener = this.thinkItemClickListener;
        if (listener == null) {
            return;
        }
        if (listener instanceof OnThinkItemClickListener) {
            ((OnThinkItemClickListener) listener).onThinkItemClick(this, this.position, this.thinkItemId);
            return;
        }
        for (String name : CLICK_METHOD_NAMES) {
            try {
                Method method = listener.getClass().getMethod(name, int.class, int.class);
                if (!method.getDeclaringClass().isInterface()) {
                    method.setAccessible(true);
                    method.invoke(listener, this.position, this.thinkItemId);
                    return;
                }
            } catch (NoSuchMethodException e) {
                // try the next name
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
