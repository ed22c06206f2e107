package com.alsato.security.applock.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsato.security.antivirus.R;
import com.alsato.security.applock.ui.view.PatternLockListener;
import com.alsato.security.applock.ui.view.PatternLockViewFixed;

import java.util.ArrayList;

import app.applock.listener.ChooseLockPatternCloseClickListener;
import app.applock.listener.ChooseLockPatternConfirmClickListener;
import app.lock.security.PasswordUtils;

import base.BaseMvpActivity;

import common.Logger;

import config.LockPreferences;

/**
 * Sets the lock pattern: draw it (at least {@link #MIN_DOTS} dots), draw it again, then confirm.
 * The pattern's hash is saved by {@link #onPatternConfirmed}, which subclasses (the first-time
 * setup) replace. With the extra "to_reset" it replaces a forgotten password.
 */
public class ChooseLockPatternActivity extends BaseMvpActivity<Object> {
    public static final Logger logger = Logger.create(ChooseLockPatternActivity.class);
    public static final int MIN_DOTS = 4;
    public static final int STEP_DRAW = 1;
    public static final int STEP_DRAW_TOO_SHORT = 2;
    public static final int STEP_CONFIRM = 3;
    public static final int STEP_CONFIRMED = 4;
    public static final int STEP_MISMATCH = 5;
    public static final int STEP_DONE = 6;

    public int step = STEP_DRAW;
    public int nextStep = STEP_DONE;
    public String firstPattern;
    public TextView hintView;
    public PatternLockViewFixed patternView;
    public Button confirmButton;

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
        TextView close = new TextView(this);
        close.setText(R.string.cancel);
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(new ChooseLockPatternCloseClickListener(this));
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        hintView = new TextView(this);
        hintView.setTextColor(Color.WHITE);
        hintView.setGravity(Gravity.CENTER);
        hintView.setPadding(0, pad, 0, pad);
        root.addView(hintView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        patternView = new PatternLockViewFixed(this);
        int size = (int) (280 * d);
        root.addView(patternView, new LinearLayout.LayoutParams(size, size));
        confirmButton = new Button(this);
        confirmButton.setText(R.string.confirm);
        confirmButton.setOnClickListener(new ChooseLockPatternConfirmClickListener(this));
        root.addView(confirmButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        patternView.patternListeners.add(patternListener);
        setStep(STEP_DRAW);
    }

    public final PatternLockListener patternListener = new PatternLockListener() {
        @Override
        public void onPatternStarted() {
        }

        @Override
        public void onPatternProgressed() {
        }

        @Override
        public void onPatternDetected(ArrayList<PatternLockViewFixed.PatternDot> patternDetected) {
            onPatternDrawn(PatternLockViewFixed.patternToString(patternView, patternDetected), patternDetected.size());
        }

        @Override
        public void onPatternCleared() {
        }
    };

    /** A pattern was drawn (its digits and dot count). */
    public void onPatternDrawn(String pattern, int dotCount) {
        if (step == STEP_DRAW || step == STEP_DRAW_TOO_SHORT || step == STEP_MISMATCH) {
            if (dotCount < MIN_DOTS) {
                patternView.setViewMode(PatternLockViewFixed.MODE_WRONG);
                setStep(STEP_DRAW_TOO_SHORT);
                return;
            }
            firstPattern = pattern;
            patternView.clearPattern();
            setStep(STEP_CONFIRM);
        } else if (step == STEP_CONFIRM) {
            if (pattern.equals(firstPattern)) {
                nextStep = STEP_DONE;
                setStep(STEP_CONFIRMED);
            } else {
                firstPattern = null;
                patternView.setViewMode(PatternLockViewFixed.MODE_WRONG);
                setStep(STEP_MISMATCH);
            }
        }
    }

    public void setStep(int step) {
        this.step = step;
        switch (step) {
            case STEP_DRAW_TOO_SHORT:
                hintView.setText(getString(R.string.fa_pattern_too_short, MIN_DOTS));
                break;
            case STEP_CONFIRM:
                hintView.setText(R.string.fa_pattern_draw_again);
                break;
            case STEP_CONFIRMED:
                hintView.setText(R.string.fa_pattern_confirmed);
                break;
            case STEP_MISMATCH:
                hintView.setText(R.string.fa_pattern_mismatch);
                break;
            case STEP_DONE:
                // The user has just set the password: the app lock screens opened next let them in.
                BaseAppLockActivity.passedLock = true;
                onPatternConfirmed(firstPattern);
                return;
            default:
                hintView.setText(R.string.fa_pattern_draw);
                break;
        }
        confirmButton.setEnabled(step == STEP_CONFIRMED);
    }

    /** Saves the new pattern as the lock password and closes. */
    public void onPatternConfirmed(String lockPattern) {
        PasswordUtils.saveLockPassword(this, lockPattern);
        LockPreferences.getInstance(this).setLockPatternEnabled(true);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
