/*
 * Hosts a share prompt. showContentDialog forwards the "clean_junk_size" extra to
 * AppShareDialogFragment as an argument. The share button sends a plain-text ACTION_SEND with a
 * message and store link, logs an event, sets "rate_never_show" to true and dismisses the dialog.
 * The close icon only dismisses. Every dismissal finishes the host, so the activity lasts only as
 * long as the dialog.
 */
package com.alsato.security.main.ui.activity;

import analytics.Analytics;
import base.DialogHostActivity;
import app.ui.common.MarketLauncher;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

public class AppShareActivity extends DialogHostActivity {
    @Override
    public final void showContentDialog() {
        Intent intent = getIntent();
        // If there is no intent, no dialog is shown and the host stays open.
        if (intent != null) {
            String cleanJunkSize = intent.getStringExtra("clean_junk_size");
            AppShareDialogFragment fragment = new AppShareDialogFragment();
            Bundle extras = new Bundle();
            // Passing the size through fragment arguments keeps it when the fragment is recreated.
            extras.putString("clean_junk_size", cleanJunkSize);
            fragment.setArguments(extras);
            fragment.showSafely(this, "AppShareDialogFragment");
        }
    }

    public static class AppShareDialogFragment extends ThinkDialogFragment<AppShareActivity> {

        @Nullable
        @Override
        public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_suggest_share_app, container);

            Bundle arguments = getArguments();
            // The arguments come from showContentDialog; the size is null if the launching intent
            // lacked the extra.
            String cleanSize = arguments.getString("clean_junk_size");

            Button shareButton = view.findViewById(R.id.btn_share);
            ImageView closeButton = view.findViewById(R.id.iv_close);

            TextView detailsTextView = view.findViewById(R.id.tv_details);
            // The message is filled with the app name and the cleaned size, in that order.
            detailsTextView.setText(getString(R.string.msg_app_share_details, getString(com.inmobi.ads.R.string.app_name), cleanSize));

            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppShareActivity activity = (AppShareActivity) getActivity();
                    if (activity != null) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        String shareText = activity.getString(R.string.desc_share_text, cleanSize);
                        // Builds a store link for this package, tagged with "share" and
                        // "SelfPromotion".
                        String url = MarketLauncher.buildMarketUrl(2, activity.getPackageName(), activity.getPackageName(), "share", "SelfPromotion");
                        // The text and the link are joined with no separator, so any space between
                        // them must come from the string resource.
                        String shareContent = shareText + url;
                        intent.putExtra(Intent.EXTRA_TEXT, shareContent);
                        intent.setType("text/plain");
                        activity.startActivity(intent);
                        Analytics.getInstance().sendEvent("share_alsato", null);
                    }
                    // The flag is written after the share intent has been started.
                    SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;
                    if (editor != null) {
                        // "rate_never_show" is set to true once the share button is used.
                        editor.putBoolean("rate_never_show", true);
                        editor.apply();
                    }
                    AppShareDialogFragment.this.dismissSafely(activity);
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppShareDialogFragment.this.dismissSafely(getActivity());
                }
            });

            return view;
        }

        @Override
        public final void onDismiss(DialogInterface dialogInterface) {
            super.onDismiss(dialogInterface);

            Activity activity = getActivity();
            if (activity != null) {
                // The check avoids a second finish when the dismissal was caused by the activity
                // already finishing.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
