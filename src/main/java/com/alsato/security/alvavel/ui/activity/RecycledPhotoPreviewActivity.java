/*
 * Full-screen viewer for one recycled photo, chosen by the recycled_photo_uuid extra. The uuid is
 * used as the file name inside the recycle-bin directory. The screen shows that file's size and
 * loads the image into a zoomable PhotoView. Tapping the back icon or the photo hands the click to
 * the dispatching listeners, each created with this activity and its own code.
 */
package com.alsato.security.alvavel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.anim.DispatchClickListener;
import app.ui2.DispatchingClickListener;

import base.BaseMvpActivity;

import com.alsato.security.antivirus.R;
import com.github.chrisbanes.photoview.PhotoView;

import storage.RecycleBinPaths;

import format.FileSizeFormatter;

import imageloader.ImageLoader;

import java.io.File;

import mvp.BaseView;

public class RecycledPhotoPreviewActivity extends BaseMvpActivity<BaseView> {

    public static final int DEFAULT_VALUE = 0;
    public boolean fullscreen = false;
    public boolean titleBarVisible = true;
    public ViewGroup titleBar;
    public String photoUuid;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so the window is already full screen when the layout is first
        // shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_recycled_photo_preview);

        Intent intent = getIntent();
        photoUuid = intent.getStringExtra("recycled_photo_uuid");

        titleBar = findViewById(R.id.title_bar);
        findViewById(R.id.iv_back).setOnClickListener(new DispatchClickListener(this, 14));

        TextView sizeView = findViewById(R.id.tv_size);
        // The file path is rebuilt from the recycle-bin directory and the uuid alone, so the uuid
        // must match the stored file's name exactly.
        final File file = new File(RecycleBinPaths.getDirectory(this), photoUuid);
        // File.length returns 0 for a file that does not exist, so a missing photo shows a zero
        // size instead of failing here.
        sizeView.setText(FileSizeFormatter.format(1, file.length()));

        PhotoView photoView = findViewById(R.id.photo_view);
        photoView.setOnClickListener(new DispatchingClickListener(this, 20));
        ImageLoader.with(this)
                .load(file)
                .into(photoView);
    }
}
