/*
 * Shows a reset-password screen. It reads the stored security question from the "app_lock"
 * preferences into a label, keeps a reference to the answer field, and hands the confirm button's
 * clicks to ResetPasswordVerifyListener, which is given this activity.
 */
package com.alsato.security.applock.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.applock.listener.AppLockResetPasswordCloseListener;
import app.applock.listener.ResetPasswordVerifyListener;

import base.BaseMvpActivity;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.view.TitleBar;

public class AppLockResetPasswordActivity extends BaseMvpActivity {

    public EditText answerEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_applock_reset_password);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_reset_password);
        configure.setBackClickListener(new AppLockResetPasswordCloseListener(this));
        configure.apply();

        TextView questionTextView = (TextView) findViewById(R.id.tv_question);
        SharedPreferences preferences = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        // With no stored question, or no preferences object, question is null and the label shows
        // empty text.
        String question = preferences == null ? null : preferences.getString("security_question", null);
        questionTextView.setText(question);

        // Kept in a field, unlike the other views, so it stays reachable after onCreate returns.
        answerEditText = (EditText) findViewById(R.id.et_answer);

        findViewById(R.id.btn_confirm).setOnClickListener(new ResetPasswordVerifyListener(this));
    }
}
