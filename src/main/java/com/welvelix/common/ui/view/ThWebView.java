package com.welvelix.common.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.AttributeSet;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import app.anim.PromptConfirmClickListener;
import app.applock.listener.GenericDialogClickListener;

/**
 * The app's WebView: pages' JavaScript prompts (window.prompt) are answered through a dialog with
 * a text field ({@link JsPromptDialogFragment}) on the activity showing the view.
 */
public class ThWebView extends WebView {

    public ThWebView(Context context) {
        this(context, null);
    }

    public ThWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWebChromeClient(new PromptChromeClient());
    }

    /** Shows JavaScript prompts in a dialog; with no activity to show it on, the prompt is cancelled. */
    public static class PromptChromeClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            Context context = view.getContext();
            if (!(context instanceof FragmentActivity) || ((FragmentActivity) context).isFinishing()) {
                result.cancel();
                return true;
            }
            JsPromptDialogFragment fragment = JsPromptDialogFragment.newInstance(message, defaultValue);
            fragment.promptResult = result;
            fragment.showSafely((FragmentActivity) context, "JsPromptDialogFragment");
            return true;
        }
    }

    /**
     * The prompt dialog: the page's message, a text field holding its default answer, OK answers
     * with the text and Cancel cancels the prompt.
     */
    public static class JsPromptDialogFragment extends ThinkDialogFragment<FragmentActivity> {
        public static final int DEFAULT_VALUE = 0;
        public JsPromptResult promptResult;

        public static JsPromptDialogFragment newInstance(String message, String defaultValue) {
            JsPromptDialogFragment fragment = new JsPromptDialogFragment();
            Bundle args = new Bundle();
            args.putString("message", message);
            args.putString("default_value", defaultValue);
            fragment.setArguments(args);
            return fragment;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            // A prompt cannot outlive its page: after a re-creation there is nothing to answer.
            if (promptResult == null) {
                return createEmptyDialog();
            }
            Bundle args = getArguments();
            EditText editText = new EditText(requireContext());
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setText(args == null ? null : args.getString("default_value"));
            FrameLayout container = new FrameLayout(requireContext());
            int padding = (int) (20 * getResources().getDisplayMetrics().density);
            container.setPadding(padding, padding / 2, padding, 0);
            container.addView(editText);

            Builder builder = new Builder(requireContext());
            builder.setTitle(args == null ? "" : String.valueOf(args.getString("message", "")));
            builder.setView(container);
            builder.setPositiveButton(android.R.string.ok, new PromptConfirmClickListener(1, promptResult, editText));
            builder.setNegativeButton(android.R.string.cancel, new GenericDialogClickListener(promptResult, 6));
            setCancelable(false);
            return builder.create();
        }
    }
}
