/*
 * Base for task-result cards that hold a typed data item; subclasses build their content in load
 * and free it in release. setData also makes the card clickable when the data carries a click
 * listener.
 */
package taskresult;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import app.anim.ViewClickListener2;

import cardmodel.AdNativeData;

public abstract class TaskResultCardView<T extends AdNativeData> extends CardView implements TaskResultCard {
    public T data;

    public TaskResultCardView(@NonNull Context context) {
        super(context);
    }

    public TaskResultCardView(@NonNull Context context, int i) {
        super(context, null);
    }

    public TaskResultCardView(@NonNull Context context, Object o) {
        super(context, null, 0);
    }

    public abstract void release();

    public abstract void load();

    public T getData() {
        return this.data;
    }

    public void setData(T data) {
        this.data = data;
        // Null data, or data without a listener, leaves any earlier click listener in place.
        if (data != null && data.clickListener != null) {
            this.setClickable(true);
            this.setOnClickListener(new ViewClickListener2(this, 7));
        }

    }
}
