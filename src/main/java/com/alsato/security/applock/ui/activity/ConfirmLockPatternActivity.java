package com.alsato.security.applock.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsato.security.antivirus.R;
import com.alsato.security.applock.ui.view.PatternLockListener;
import com.alsato.security.applock.ui.view.PatternLockViewFixed;

import java.util.ArrayList;

import app.applock.listener.AppLockBaseActivity;
import app.applock.listener.ConfirmLockPatternCloseListener;
import app.applock.listener.ConfirmLockPatternResetListener;
import app.lock.security.PasswordUtils;

import applock.AppLockManager;

/**
 * Asks for the lock pattern before an app lock action (the intent's "purpose"); a pattern whose
 * hash matches the stored one runs the action, a wrong one is counted for break-in alerts.
 */
public class ConfirmLockPatternActivity extends AppLockBaseActivity {
    public TextView hintView;
    public PatternLockViewFixed patternView;
    public LinearLayout fingerprintArea;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float d = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        int pad = (int) (24 * d);
        root.setPadding(pad, pad, pad, pad);
        LinearLayout top = new LinearLayout(this);
        TextView close = new TextView(this);
        close.setText(R.string.cancel);
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(new ConfirmLockPatternCloseListener(this));
        top.addView(close, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView forgot = new TextView(this);
        forgot.setText(R.string.item_title_forget_password);
        forgot.setTextColor(Color.WHITE);
        final ConfirmLockPatternResetListener resetListener = new ConfirmLockPatternResetListener(this);
        forgot.setOnClickListener(v -> resetListener.onClick());
        top.addView(forgot);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        hintView = new TextView(this);
        hintView.setTextColor(Color.WHITE);
        hintView.setGravity(Gravity.CENTER);
        hintView.setPadding(0, pad, 0, pad);
        hintView.setText(R.string.fa_pattern_confirm_hint);
        root.addView(hintView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        patternView = new PatternLockViewFixed(this);
        int size = (int) (280 * d);
        root.addView(patternView, new LinearLayout.LayoutParams(size, size));
        fingerprintArea = new LinearLayout(this);
        fingerprintArea.setGravity(Gravity.CENTER);
        TextView fingerprintHint = new TextView(this);
        fingerprintHint.setText(R.string.item_text_fingerprint_unlock);
        fingerprintHint.setTextColor(Color.WHITE);
        fingerprintArea.addView(fingerprintHint);
        root.addView(fingerprintArea, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        patternView.patternListeners.add(new PatternLockListener() {
            @Override
            public void onPatternStarted() {
            }

            @Override
            public void onPatternProgressed() {
            }

            @Override
            public void onPatternDetected(ArrayList<PatternLockViewFixed.PatternDot> patternDetected) {
                checkPattern(PatternLockViewFixed.patternToString(patternView, patternDetected));
            }

            @Override
            public void onPatternCleared() {
            }
        });
    }

    /** Compares the drawn pattern with the stored hash and acts on the result. */
    public final boolean checkPattern(String pattern) {
        String hash = getSharedPreferences("app_lock", MODE_PRIVATE).getString("pattern_code_hash", null);
        if (PasswordUtils.checkPassword(pattern, hash)) {
            BaseAppLockActivity.passedLock = true;
            handlePurpose();
            finish();
            return true;
        }
        patternView.setViewMode(PatternLockViewFixed.MODE_WRONG);
        hintView.setText(R.string.fa_pattern_wrong);
        hintView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        AppLockManager.getInstance(this).handleWrongPassword(1, getPackageName(), pattern);
        return false;
    }

    @Override
    public ViewGroup getShakeTargetView() {
        return fingerprintArea;
    }
}
