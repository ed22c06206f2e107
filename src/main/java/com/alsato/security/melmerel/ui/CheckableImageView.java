/*
 * An image view that acts as a checkbox, swapping between a checked and an unchecked drawable to
 * match its state.
 */
package com.alsato.security.melmerel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.alsato.security.antivirus.R;

public class CheckableImageView extends AppCompatImageView implements Checkable {

    /**
     * Writing this field directly skips setChecked, so the shown image is not updated.
     */
    public boolean checked = false;

    public CheckableImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean isChecked() {
        return this.checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            this.setImageResource(R.drawable.ic_menu_checked);
        } else {
            this.setImageResource(R.drawable.ic_similar_photo_unchecked);
        }
    }

    @Override
    public final void toggle() {
        boolean checked = this.isChecked();
        // Goes through setChecked so the drawable changes together with the flag.
        this.setChecked(!checked);
    }
}
