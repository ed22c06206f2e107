/*
 * Shows one break-in record full screen. The launching intent supplies the break-in time, the
 * photo path and the package name of the locked app. These fill the time text, the description,
 * the app icon and a zoomable photo. Taps on the photo go to a toggle listener and the back button
 * goes to a close listener, both handed this activity. The showBars and hidden flags hold view
 * state that those listener objects can reach through the activity's public fields.
 */
package com.alsato.security.applock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import model.AppEntry;

import app.applock.listener.BreakInAlertDetailCloseListener;
import app.applock.listener.BreakInAlertDetailToggleListener;

import com.alsato.security.antivirus.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.welvelix.common.ui.view.TitleBar;

import imageloader.ImageLoader;

import device.AppUtils;

public class BreakInAlertDetailActivity extends BaseAppLockActivity {

    public long breakInTime;
    public String photoPath;
    public String packageName;

    public TitleBar titleBar;
    public RelativeLayout infoLayout;

    public boolean showBars = true;
    public boolean hidden = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fullscreen is set before setContentView so the photo uses the whole display.
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_break_in_alert_detail);

        Intent intent = getIntent();
        // A missing "time" extra becomes 0; the two string extras become null when missing.
        breakInTime = intent.getLongExtra("time", 0L);
        photoPath = intent.getStringExtra("photo_path");
        packageName = intent.getStringExtra("package_name");

        titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        int v = ContextCompat.getColor(this, R.color.bg_photo_image_view_bar);
        // The bar colour is written straight to the field before apply(), so the configured bar is
        // drawn with it.
        titleBar.titleBarColor = v;
        configure.setOnBackClickListener(new BreakInAlertDetailCloseListener(this));
        configure.apply();

        infoLayout = findViewById(R.id.rl_intruder_info);
        PhotoView photoView = findViewById(R.id.photo_view);
        photoView.setOnClickListener(new BreakInAlertDetailToggleListener(this));

        ImageView appIconView = findViewById(R.id.iv_app_icon);
        TextView infoView = findViewById(R.id.tv_time);
        TextView descView = findViewById(R.id.tv_desc);

        // The package name from the intent is resolved into an AppEntry, which supplies both the
        // label and the model for the icon image.
        AppEntry appInfo = new AppEntry(this.packageName);
        appInfo.load(this);
        // TextUtils.isEmpty treats null and "" alike, so a package without a readable label is
        // shown as "App".
        String name = !TextUtils.isEmpty(appInfo.appName) ? appInfo.appName : "App";
        // The tip string is formatted with the app name and parsed as HTML so markup in the
        // resource is rendered.
        descView.setText(Html.fromHtml(getString(R.string.break_in_alert_tip, name)));
        infoView.setText(AppUtils.formatDateTime(this, this.breakInTime));
        ImageLoader.with(this).loadModel(appInfo).into(appIconView);
        ImageLoader.with(this).loadPath(photoPath).into(photoView);
    }
}
