/*
 * Shows a feature-enabling screen with a use button, a close icon and privacy-policy link text,
 * and ignores the Back key. The auto-boost row stays visible only when auto boost is available and
 * the "main" preferences do not yet record the prompt as shown. In every other case the row is
 * hidden. When auto boost is available, finishing the screen records through AppConfig that the
 * prompt has been shown.
 */
package com.alsato.security.main.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;

import base.app.core.common.AppConfig;
import shared.app.main.common.ui.activity.BaseActivity;
import base.app.core.main.ui.activity.CloseButtonClickListener;
import base.app.core.main.ui.activity.PrivacyPolicyClickListener;
import base.app.core.main.ui.activity.UseButtonClickListener;
import base.common.core.util.UiUtils;
import base.support.core.util.feature.FeatureHelper;

public class EnableFeaturesActivity extends BaseActivity {
    /**
     * Set in onCreate and read again in finish, so the shown flag is recorded only when the
     * auto-boost row could have been offered.
     */
    public boolean shouldShowAutoBoostPrompt = false;

    @Override
    public void onBackPressed() {
        // Swallow Back key and do nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_enable_features);

        shouldShowAutoBoostPrompt = FeatureHelper.isAutoBoostAvailable(this);

        Button agreeAndContinueButton = findViewById(R.id.btn_use);
        agreeAndContinueButton.setOnClickListener(new UseButtonClickListener(this));

        ImageView closeImageView = findViewById(R.id.iv_close);
        closeImageView.setOnClickListener(new CloseButtonClickListener(this));

        TextView activeAgreeTerms = findViewById(R.id.tv_agree_to_privacy_policy);
        UiUtils.setLinkText(activeAgreeTerms, getString(R.string.continue_to_agree_privacy_policy), ContextCompat.getColor(this, R.color.half_transparent_white), new PrivacyPolicyClickListener(this));

        // No need to ask enable auto boost here if auto boost feature is not available or it has shown the prompt
        if (shouldShowAutoBoostPrompt) {
            SharedPreferences sharedPreferences = getSharedPreferences("main", 0);
            // A null preferences object counts as "not shown yet", which keeps the row visible.
            boolean hasShownEnableAutoBoostPrompt = sharedPreferences != null && sharedPreferences.getBoolean("has_shown_enable_prompt_for_auto_boost", false);
            if (!hasShownEnableAutoBoostPrompt) {
                // The early return leaves the auto-boost row visible; only this path skips the
                // hide below.
                return;
            }
        }

        // Reached when auto boost is unavailable or the prompt was already shown.
        findViewById(R.id.rl_auto_boost).setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        // Recorded on every finish path, including the close icon and the use button, as long as
        // the feature was available at creation.
        if (shouldShowAutoBoostPrompt) {
            AppConfig.setHasShownEnablePromptForAutoBoost(this, true);
        }
        super.finish();
    }
}
