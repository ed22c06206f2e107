/*
 * Guide screen for the disguise lock: it shows a sample fake force-stop message and a translation
 * view overlay, and hands button clicks and long presses to listener classes. The intent extra
 * "should_open_disguise_lock_after_done" is kept in a public field. Back first hides the overlay
 * if it is showing, and leaves the screen only otherwise.
 */
package com.alsato.security.applock.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;
import com.alsato.security.common.ui.view.TranslationView;
import com.welvelix.common.ui.view.TitleBar;

import app.applock.listener.DisguiseLockGuideLongClickListener;
import app.applock.listener.DisguiseLockGuideNextClickListener;
import app.applock.listener.DisguiseLockGuideStartClickListener;

/**
 * Guide that shows how the disguise lock works
 */
public class DisguiseLockGuideActivity extends BaseAppLockActivity {

    /**
     * Stays false when the intent carries no such extra.
     */
    public boolean shouldOpenDisguiseLockAfterDone = false;
    public TranslationView translationView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disguise_lock_guide);

        shouldOpenDisguiseLockAfterDone = getIntent().getBooleanExtra("should_open_disguise_lock_after_done", false);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_disguise);
        configure.setBackListener(new DisguiseLockGuideNextClickListener(this));
        configure.apply();

        translationView = findViewById(R.id.translation_view);
        translationView.setShadowColor(ContextCompat.getColor(this, R.color.transparent));

        Button btnTry = findViewById(R.id.btn_try);
        btnTry.setOnClickListener(new DisguiseLockGuideStartClickListener(this));

        TextView tvGuideDesc = findViewById(R.id.tv_guide_desc);
        tvGuideDesc.setText(getString(R.string.desc_guide_disguise_lock, getString(com.tapjoy.sdk.R.string.ok)));

        TextView messageTextView = findViewById(R.id.tv_message);
        messageTextView.setText(getString(R.string.dialog_message_fake_force_stop, getString(R.string.photos_app_name)));

        Button btnOk = findViewById(R.id.btn_ok);
        // Only a long press is registered on the sample message's OK button.
        btnOk.setOnLongClickListener(new DisguiseLockGuideLongClickListener(this));
    }

    @Override
    public final void onBackPressed() {
        // While the overlay shows, Back only hides it, so a second Back press is needed to leave.
        if (translationView.showing) {
            translationView.hide();
            return;
        }

        super.onBackPressed();
    }

}
