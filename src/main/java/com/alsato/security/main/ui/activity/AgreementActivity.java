/*
 * Shows the agreement screen, wiring the agree button and turning the bracketed part of the
 * privacy-policy sentence into a colored clickable span. The brackets in the string resource only
 * mark the link text. They are stripped before display, and if they are missing or out of order
 * the string is shown as it is.
 */
package com.alsato.security.main.ui.activity;

import base.BaseMvpActivity;
import app.anim.ViewClickListener2;
import logging.Logger2;
import uiformat.ColoredClickableSpan;
import util.DataFormatter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.login.ScreenClickDispatcher;
import com.alsato.security.antivirus.R;

public class AgreementActivity extends BaseMvpActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);

        View agreeButton = findViewById(R.id.btn_agree);
        agreeButton.setOnClickListener(new ScreenClickDispatcher(this, 13));

        TextView agreeToPrivacyPolicyTextView = findViewById(R.id.tv_agree_to_privacy_policy);
        String text = getString(R.string.continue_to_agree_privacy_policy);
        int underlineColor = ContextCompat.getColor(this, R.color.half_transparent_white);
        ViewClickListener2 clickListener = new ViewClickListener2(this, 13);
        // Makes sure the formatter class is initialized
        Logger2 log = DataFormatter.LOG;
        // Both indices come from the text that still holds the brackets; the -1 makes up for the
        // "[" that is removed. For "Read [Policy]", start is 5 and "]" is at 12, so end is 11, and
        // in "Read Policy" the span 5..11 covers exactly "Policy".
        int startIndex = text.indexOf("[");
        int endIndex = text.indexOf("]") - 1;
        // This needs a "[" followed by a "]" with at least one character between them; "a[]" gives
        // start 1 and end 1, so it falls back to the plain text.
        if (startIndex >= 0 && endIndex > startIndex) {
            // Remove the [ and ] markers before creating the spannable text.
            String content = text.replace("[", "").replace("]", "");
            SpannableString spannableString = new SpannableString(content);
            ColoredClickableSpan clickableSpan = new ColoredClickableSpan(clickListener, spannableString, underlineColor);
            spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Clickable spans only receive taps with LinkMovementMethod set, and the transparent
            // highlight hides the tap highlight.
            agreeToPrivacyPolicyTextView.setMovementMethod(LinkMovementMethod.getInstance());
            agreeToPrivacyPolicyTextView.setText(spannableString);
            agreeToPrivacyPolicyTextView.setHighlightColor(Color.TRANSPARENT);
        } else {
            // In this fallback the markers stay visible, because the raw string is shown.
            agreeToPrivacyPolicyTextView.setText(text);
        }
    }
}
