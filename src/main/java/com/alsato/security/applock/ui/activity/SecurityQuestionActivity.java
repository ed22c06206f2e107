/*
 * Screen for choosing a password-recovery question and entering its answer. onCreate shows the
 * stored question from the "app_lock" preferences, falling back to the first entry of
 * retrieve_pwd_questions. It fills the answer box with the stored answer after decrypting it with
 * PasswordUtils.lockKey. Taps on the question row and the save button go to listener classes.
 * SecurityQuestionDialog lists every question with the current one checked; on a pick, it writes
 * that question into the activity's question view and clears the answer.
 */
package com.alsato.security.applock.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.ui.dialog.ThinkDialogFragment.ChoiceItem;

import java.util.ArrayList;

import crypto.CryptoUtils;
import app.lock.security.PasswordUtils;

import app.applock.listener.SecurityQuestionCloseClickListener;
import app.applock.listener.SecurityQuestionSaveClickListener;

public class SecurityQuestionActivity extends BaseAppLockActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Shared with SecurityQuestionDialog, which reads it to check the current question and writes
     * the chosen one into it.
     */
    public TextView questionView;
    public EditText answerEdit;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_security_question);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_set_security_question);
        configure.setBackListener(new SecurityQuestionCloseClickListener(this));
        configure.apply();

        View questionView = findViewById(R.id.v_question);
        questionView.setOnClickListener(new SecurityQuestionPickClickListener(this));

        // Assigns the field; the local questionView above is the clickable row, a different view.
        this.questionView = (TextView) findViewById(R.id.tv_question);
        SharedPreferences preferences = this.getSharedPreferences("app_lock",MODE_PRIVATE);
        String question = preferences==null?null:preferences.getString("security_question",null);
        if (question == null) {
            // With no stored question, the first array entry is shown.
            question = this.getResources().getStringArray(R.array.retrieve_pwd_questions)[0];
        }
        this.questionView.setText(question);

        this.answerEdit = (EditText) findViewById(R.id.et_answer);

        preferences = this.getSharedPreferences("app_lock",MODE_PRIVATE);
        String answer = preferences==null?null:preferences.getString("encrypted_security_answer",null);

        // Only a non-empty stored value is decrypted; with none stored, setText(null) leaves the
        // box empty.
        if (!TextUtils.isEmpty(answer)) {
            answer = CryptoUtils.decrypt(PasswordUtils.lockKey, answer);
        }
        this.answerEdit.setText(answer);

        findViewById(R.id.btn_save).setOnClickListener(new SecurityQuestionSaveClickListener(this));
    }

    public static class SecurityQuestionDialog extends com.welvelix.common.ui.dialog.ThinkDialogFragment<SecurityQuestionActivity> {

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = getContext();


            final String[] questions = context.getResources().getStringArray(R.array.retrieve_pwd_questions);

            ArrayList<ChoiceItem> items = new ArrayList<>(questions.length);
            SecurityQuestionActivity host = (SecurityQuestionActivity) getActivity();
            // Without a host activity, current is null and no item is checked.
            String current = host == null ? null : host.questionView.getText().toString();
            for (int i = 0; i < questions.length; i++) {
                ChoiceItem choiceItem = new ChoiceItem(questions[i]);
                // Matching is on exact text, so a stored question that is not in the array leaves
                // every item unchecked.
                choiceItem.checked = questions[i].equals(current);
                items.add(choiceItem);
            }

            com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder builder = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(getContext());

            builder.setTitle(R.string.question);
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    // Fetched at click time; a detached fragment skips the update but still
                    // dismisses.
                    SecurityQuestionActivity activity = (SecurityQuestionActivity) getActivity();
                    if (activity != null) {
                        // which is the index of the tapped item, in the same order as the items
                        // built from questions.
                        String question = items.get(which).text.toString();
                        activity.questionView.setText(question);
                        // A new question starts with an empty, focused answer box.
                        activity.answerEdit.requestFocus();
                        activity.answerEdit.setText(null);
                    }
                    dismiss();
                }
            };
            builder.choiceItems = items;
            builder.choiceListener = onClickListener;

            return builder.create();
        }
    }
}
