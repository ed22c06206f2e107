package com.alsato.security.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A check box drawn as an image (checked / unchecked marks). A click does not toggle it by
 * itself: its click listener decides, and the list binds the state again (setChecked / toggle).
 */
public class ImageCheckBox extends AppCompatImageView implements Checkable {
    public boolean checked;

    public ImageCheckBox(Context context) {
        this(context, null);
    }

    public ImageCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        refreshImage();
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshImage();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void refreshImage() {
        setImageResource(checked ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        setContentDescription(checked ? "checked" : "unchecked");
    }
}
