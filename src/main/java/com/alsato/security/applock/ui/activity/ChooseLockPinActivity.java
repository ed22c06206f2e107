package com.alsato.security.applock.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.view.dialpad.DialPadView;

import app.applock.listener.ChooseLockPinBackspaceClickListener;
import app.applock.listener.ChooseLockPinCloseClickListener;
import app.applock.listener.ChooseLockPinDialPadListener;
import app.applock.listener.ChooseLockPinTextWatcher;
import app.applock.listener.PinClearLongClickListener;

import base.BaseMvpActivity;

import common.Logger;

import keypad.DialpadTheme;

/**
 * Sets the lock PIN: enter it (4 to 16 digits), enter it again; the dial pad's continue key (code
 * 100) moves on, and on a match the PIN's hash is saved (see ChooseLockPinDialPadListener).
 */
public class ChooseLockPinActivity extends BaseMvpActivity<Object> {
    public static final Logger logger = Logger.create(ChooseLockPinActivity.class);
    public static final int MIN_LENGTH = 4;
    public static final int MAX_LENGTH = 16;
    public static final int STEP_ENTER = 1;
    public static final int STEP_INVALID = 2;
    public static final int STEP_CONFIRM = 3;
    public static final int STEP_MISMATCH = 4;

    public int step = STEP_ENTER;
    public String firstPassword;
    public EditText passwordEdit;
    /** The same field as passwordEdit. */
    public EditText pinInput;
    public TextView hintView;
    public DialPadView dialPad;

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
        close.setOnClickListener(new ChooseLockPinCloseClickListener(this));
        root.addView(close);
        hintView = new TextView(this);
        hintView.setTextColor(Color.WHITE);
        hintView.setGravity(Gravity.CENTER);
        hintView.setPadding(0, pad, 0, pad);
        root.addView(hintView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout inputRow = new LinearLayout(this);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        passwordEdit = new EditText(this);
        passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        passwordEdit.setTextColor(Color.WHITE);
        passwordEdit.setShowSoftInputOnFocus(false);
        pinInput = passwordEdit;
        inputRow.addView(passwordEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        ImageView backspace = new ImageView(this);
        backspace.setImageResource(android.R.drawable.ic_input_delete);
        backspace.setOnClickListener(new ChooseLockPinBackspaceClickListener(this));
        backspace.setOnLongClickListener(new PinClearLongClickListener(this));
        inputRow.addView(backspace);
        root.addView(inputRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialPad = new DialPadView(this);
        DialPadView.DialButtonParams left = new DialPadView.DialButtonParams();
        DialPadView.DialButtonParams right = new DialPadView.DialButtonParams();
        right.keyCode = 100;
        right.useIcon = true;
        right.iconResId = R.drawable.ic_dialpad_checkmark;
        dialPad.setup(new DialpadTheme(this), left, right, false);
        dialPad.setOnDialPadListener(new ChooseLockPinDialPadListener(this));
        root.addView(dialPad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        passwordEdit.addTextChangedListener(new ChooseLockPinTextWatcher(this));
        setStep(STEP_ENTER);
    }

    /** Null when the PIN may be used, else the reason it may not. */
    public String validatePassword(String password) {
        if (password.length() < MIN_LENGTH) {
            return getString(R.string.lockpassword_passcode_too_short, MIN_LENGTH);
        }
        if (password.length() > MAX_LENGTH) {
            return getString(R.string.fa_pin_too_long, MAX_LENGTH);
        }
        for (int i = 0; i < password.length(); i++) {
            if (!Character.isDigit(password.charAt(i))) {
                return getString(R.string.fa_pin_digits_only);
            }
        }
        return null;
    }

    public void setStep(int step) {
        this.step = step;
        passwordEdit.setText("");
        switch (step) {
            case STEP_CONFIRM:
                hintView.setText(R.string.fa_pin_enter_again);
                break;
            case STEP_MISMATCH:
                hintView.setText(R.string.fa_pin_mismatch);
                break;
            default:
                hintView.setText(R.string.fa_pin_enter);
                break;
        }
    }
}
