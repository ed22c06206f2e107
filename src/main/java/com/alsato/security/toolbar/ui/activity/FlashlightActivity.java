/*
 * Works as a full-screen torch switch. It turns the flash on when first opened, toggles it on each
 * tap of the image or each new intent, and turns it off when destroyed. Each toggle vibrates when
 * the torch comes on, swaps the image and posts a FlashlightStateEvent so ToolbarService redraws
 * its torch state. Leaving the screen may first show the I_Torch interstitial ad, optionally after
 * a one-second preparing dialog.
 */
package com.alsato.security.toolbar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import app.flashlight.FlashlightController;

import base.BaseMvpActivity;

import com.adtiny.core.AdHelper;
import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import common.Logger;

import config.ConfigManager;

import events.FlashlightStateEvent;

import mvp.BaseView;

public class FlashlightActivity extends BaseMvpActivity<BaseView> implements View.OnClickListener {

    public static final Logger log = new Logger("FlashlightActivity");

    /**
     * Bound to the main looper, so the delayed finish step runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public FlashlightController flashlight;
    public Vibrator vibrator;

    public ImageView flashlightView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_flashlight);
        getWindow().setStatusBarColor(getResources().getColor(R.color.bg_flashlight));

        flashlightView = (ImageView) findViewById(R.id.iv_flashlight);
        flashlightView.setOnClickListener(this);

        flashlight = new FlashlightController(this);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // Toggles only on a fresh start. After recreation from saved state the torch is not
        // toggled again, so a rotation does not flip it.
        if (savedInstanceState == null) {
            toggleFlashlight();
        }
    }

    @Override
    public void onDestroy() {
        // Going through toggleFlashlight means the image and the posted event also report off to
        // ToolbarService.
        if (flashlight.hasFlash()) {
            if (flashlight.torchOn) {
                toggleFlashlight();
            }
        }

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Each new intent delivered to this instance flips the torch.
        toggleFlashlight();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_flashlight) {
            toggleFlashlight();
        }
    }

    public void toggleFlashlight() {
        // Without a flash unit nothing changes: no vibration, no image swap and no event.
        if (flashlight.hasFlash()) {
            flashlight.toggleTorch();

            if (flashlight.torchOn) {
                // The 200 ms vibration happens only when the torch turns on.
                vibrator.vibrate(200);
            }
            flashlightView.setImageResource(flashlight.torchOn ? R.drawable.img_flashlight_on : R.drawable.img_flashlight_off);

            org.greenrobot.eventbus.EventBus.getDefault().post(new FlashlightStateEvent(flashlight.torchOn));
        } else {
            log.debug("No flashlight");
        }
    }

    @Override
    public void finish() {
        // The ad path needs AdHelper initialized and an I_Torch interstitial ready; otherwise the
        // screen closes at once.
        if (AdHelper.getInstance().isInitialized() && AdHelper.getInstance().isInterstitialAdReady("I_Torch")) {
            // The config flag defaults to true, so the preparing dialog shows unless the config
            // turns it off.
            if (ConfigManager.getInstance().getBoolean("app", "shouldShowPreparingAdForTaskResult", true)) {
                Context context = getApplicationContext();
                ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
                parameter.message = context.getString(R.string.msg_preparing_ad);
                parameter.cancelable = false;
                parameter.dialogId = "preparingAd";
                ProgressDialogFragment fragment = new ProgressDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("parameter", parameter);
                fragment.setArguments(bundle);
                fragment.callback = null;
                fragment.showSafely(this, "ProgressDialogFragment");


                // After 1000 ms the ad is shown and super.finish is called directly, skipping this
                // override so the ad check does not run again. If the activity is already
                // finishing by then, neither happens.
                handler.postDelayed(() -> {
                    if (!isFinishing()) {
                        AdHelper.getInstance().showInterstitialAd(FlashlightActivity.this, "I_Torch", null);

                        FlashlightActivity.super.finish();
                    }
                }, 1000L);
            } else {
                // Without the dialog, the ad is requested and the screen closes in the same call.
                AdHelper.getInstance().showInterstitialAd(FlashlightActivity.this, "I_Torch", null);
                super.finish();
            }
        } else {
            super.finish();
        }
    }
}
