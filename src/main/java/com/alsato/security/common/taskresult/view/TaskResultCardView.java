/*
 * Base card for task results: it holds one data object of type T, and subclasses draw it in load
 * and release resources in destroy. setData stores the data and, when it carries a click listener,
 * makes the whole card clickable with a pressed-state foreground.
 */
package com.alsato.security.common.taskresult.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;
import com.alsato.security.common.taskresult.model.TaskResultCardData;

public abstract class TaskResultCardView<T extends TaskResultCardData> extends CardView {

    private T mData;

    public TaskResultCardView(@NonNull Context context) {
        super(context);
    }

    public TaskResultCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskResultCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void destroy();

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;

        if (data != null && data.clickListener != null) {
            setClickable(true);
            setForeground(ContextCompat.getDrawable(getContext(), R.drawable.bg_cardview_foreground_selector));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mData is read at click time, so a later setData changes the target; if that
                    // data is null or has no listener, the tap does nothing.
                    if (mData != null && mData.clickListener != null) {
                        mData.clickListener.onClick(TaskResultCardView.this);
                    }
                }
            });
        }
    }

    public abstract void load();
}
