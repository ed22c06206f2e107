/*
 * Inflates the image list item layout into this frame and keeps references to its image, play
 * icon, mask and size label.
 */
package com.alsato.security.melmerel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsato.security.antivirus.R;

public class ImageFrameLayout extends FrameLayout {
    public ImageView imageView;
    public ImageView playIcon;
    public View maskView;
    public TextView sizeText;

    public ImageFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // With this layout as root, inflate attaches the item layout as a child and returns this
        // layout, so the lookups below find views inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_image, this);
        imageView = view.findViewById(R.id.iv_image);
        playIcon = view.findViewById(R.id.iv_play);
        maskView = view.findViewById(R.id.fl_mask);
        sizeText = view.findViewById(R.id.tv_size);
    }

    public ImageView getImageView(){
        return imageView;
    }
}
