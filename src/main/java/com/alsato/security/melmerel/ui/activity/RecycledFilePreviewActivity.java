/*
 * A full-screen preview of one recycled photo. It reads the photo's identifier from the launching
 * intent, resolves the stored file through RecycleBinPaths, shows the file's size and loads it
 * into a zoomable PhotoView. The back icon and a tap on the photo go to listeners that receive
 * this activity.
 */
package com.alsato.security.melmerel.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alsato.security.antivirus.R;
import com.github.chrisbanes.photoview.PhotoView;

import base.BaseMvpActivity;

import format.FileSizeFormatter;

import imageloader.ImageLoader;

import java.io.File;

import recyclebin.BackClickListener;
import recyclebin.FullscreenClickListener;

import storage.RecycleBinPaths;

public class RecycledFilePreviewActivity extends BaseMvpActivity {

    public String recycledPhotoUuid;
    /**
     * The screen starts outside full-screen mode with the title bar controls visible.
     */
    public boolean fullscreenEnabled = false;
    public boolean controlsShown = true;
    public ViewGroup titleBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Set before setContentView, so the window is already full screen when the layout is
        // inflated.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_recycled_photo_preview);

        recycledPhotoUuid = getIntent().getStringExtra("recycled_photo_uuid");

        titleBar = findViewById(R.id.title_bar);
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        TextView sizeTextView = findViewById(R.id.tv_size);
        File file = RecycleBinPaths.getRecycledFile(this, recycledPhotoUuid);
        // File.length() returns 0 when the file does not exist, so a missing recycled file shows a
        // zero size instead of throwing here.
        sizeTextView.setText(FileSizeFormatter.formatFileSize(1, file.length()));

        PhotoView photoView = findViewById(R.id.photo_view);
        photoView.setOnClickListener(new FullscreenClickListener(this));

        ImageLoader.with(this).load(file).into(photoView);
    }
}
