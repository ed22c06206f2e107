package clickhandlers;

import android.view.View;

import app.dialog2.DurationPickerDialog;

/**
 * Click handler of an indexed choice, built as (target, kind). Kind 15 is the "last week" entry
 * of the duration picker (duration 4; last hour 1, today 2, yesterday 3).
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public IndexedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 15) {
            ((DurationPickerDialog) this.target).selectDuration(4);
        }
    }
}
