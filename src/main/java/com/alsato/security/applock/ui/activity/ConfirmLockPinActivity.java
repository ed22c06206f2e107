package com.alsato.security.applock.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.view.dialpad.DialPadView;

import app.applock.listener.AppLockBaseActivity;
import app.applock.listener.ConfirmLockPinClearListener;
import app.applock.listener.ConfirmLockPinCloseListener;
import app.applock.listener.ConfirmLockPinDeleteListener;
import app.applock.listener.ConfirmLockPinResetListener;
import app.lock.security.PasswordUtils;

import applock.AppLockManager;

import keypad.DialpadTheme;

/**
 * Asks for the lock PIN before an app lock action (the intent's "purpose"). The dial pad's check
 * key (code 256) submits; a PIN whose hash matches the stored one runs the action.
 */
public class ConfirmLockPinActivity extends AppLockBaseActivity {
    public static final int KEY_SUBMIT = 256;
    public EditText pinInput;
    public TextView hintView;
    public DialPadView dialPad;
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
        close.setOnClickListener(new ConfirmLockPinCloseListener(this));
        top.addView(close, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView forgot = new TextView(this);
        forgot.setText(R.string.item_title_forget_password);
        forgot.setTextColor(Color.WHITE);
        final ConfirmLockPinResetListener resetListener = new ConfirmLockPinResetListener(this);
        forgot.setOnClickListener(v -> resetListener.onClick());
        top.addView(forgot);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        hintView = new TextView(this);
        hintView.setTextColor(Color.WHITE);
        hintView.setGravity(Gravity.CENTER);
        hintView.setPadding(0, pad, 0, pad);
        hintView.setText(R.string.fa_pin_confirm_hint);
        root.addView(hintView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout inputRow = new LinearLayout(this);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        pinInput = new EditText(this);
        pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pinInput.setTextColor(Color.WHITE);
        pinInput.setShowSoftInputOnFocus(false);
        inputRow.addView(pinInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        ImageView delete = new ImageView(this);
        delete.setImageResource(android.R.drawable.ic_input_delete);
        delete.setOnClickListener(new ConfirmLockPinDeleteListener(this));
        delete.setOnLongClickListener(new ConfirmLockPinClearListener(this));
        inputRow.addView(delete);
        root.addView(inputRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialPad = new DialPadView(this);
        DialPadView.DialButtonParams left = new DialPadView.DialButtonParams();
        DialPadView.DialButtonParams right = new DialPadView.DialButtonParams();
        right.keyCode = KEY_SUBMIT;
        right.useIcon = true;
        right.iconResId = R.drawable.ic_dialpad_checkmark;
        dialPad.setup(new DialpadTheme(this), left, right, false);
        dialPad.setOnDialPadListener(new DialPadView.DialPadListener() {
            @Override
            public void onDialPadCharPressed(int key) {
                if (key == KEY_SUBMIT) {
                    checkPin(pinInput.getText().toString());
                } else {
                    pinInput.setText(pinInput.getText().toString() + key);
                }
            }
        });
        root.addView(dialPad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        fingerprintArea = new LinearLayout(this);
        root.addView(fingerprintArea);
        setContentView(root);
    }

    /** Compares the PIN with the stored hash and acts on the result. */
    public final boolean checkPin(String pin) {
        String hash = getSharedPreferences("app_lock", MODE_PRIVATE).getString("pin_code_hash", null);
        if (PasswordUtils.checkPassword(pin, hash)) {
            BaseAppLockActivity.passedLock = true;
            handlePurpose();
            finish();
            return true;
        }
        pinInput.setText("");
        hintView.setText(R.string.fa_pin_wrong);
        hintView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        if (pin.length() > 0) {
            AppLockManager.getInstance(this).handleWrongPassword(2, getPackageName(), pin);
        }
        return false;
    }

    @Override
    public ViewGroup getShakeTargetView() {
        return fingerprintArea;
    }
}
