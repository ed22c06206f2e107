/*
 * Shows a non-cancelable dialog suggesting that the app be exempted from battery optimization,
 * built from a custom layout with enable and close buttons. Each onStart of the dialog bumps a
 * shown-times counter in the "main" preferences. The host activity handles request code 257 by
 * reading the exemption state, logging it and finishing; any other code goes to the default
 * handling.
 */
package com.alsato.security.common.ui.activity;

import app.utils.AppUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.DialogHostActivity;

import app.anim.MultiActionClickListener;

import com.facebook.login.ScreenClickDispatcher;
import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.BaseDialogFragment;

import permission.NotificationPermissionHelper;

import analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

public class SuggestIgnoreBatteryActivity extends DialogHostActivity {

    @Override
    public final void showDialogFragment() {
        // An IllegalStateException from showing after the state was saved is swallowed, so no
        // dialog appears.
        try {
            SuggestIgnoreBatteryActivity.SuggestIgnoreBatteryDialogFragment fragment = new SuggestIgnoreBatteryActivity.SuggestIgnoreBatteryDialogFragment();
            fragment.setCancelable(false);
            fragment.show(getSupportFragmentManager(), "SuggestIgnoreBatteryOptimizationDialogFragment");
        }catch (IllegalStateException e1){

        }
    }

    public static class SuggestIgnoreBatteryDialogFragment extends BaseDialogFragment<SuggestIgnoreBatteryActivity> {
        @NonNull
        @Override
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            View customView = View.inflate(getContext(), R.layout.dialog_suggest_ignore_battery_optimization, null);

            View allowBackgroundButton = customView.findViewById(R.id.btn_enable);
            allowBackgroundButton.setOnClickListener(new MultiActionClickListener(this, 8));

            View closeImageView = customView.findViewById(R.id.iv_close);
            closeImageView.setOnClickListener(new ScreenClickDispatcher(this, 9));

            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getContext());
            // 8 is the value of View.GONE, so the builder's header is hidden and only the custom
            // view shows.
            builder.headerVisibility = 8;
            builder.customView = customView;
            return builder.create();
        }

        @Override
        public final void onStart() {
            super.onStart();

            Context context = getContext();

            // The counter is read through AppUtils.prefs with a default of 0 and then incremented,
            // so the first display stores 1, the second 2.
            int timesHasShown = AppUtils.prefs.getInt(getContext(), 0, "has_shown_ignore_battery_optimization_times") + 1;
            SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            // If the preferences object is null, no editor is made and nothing is stored.
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putInt("has_shown_ignore_battery_optimization_times", timesHasShown);
                // apply() writes in the background, so onStart doesn't block on disk.
                editor.apply();
            }
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 257: result of the ignore-battery-optimization request
        if (requestCode == 257) {
            // The exemption state is read from the system instead of from resultCode, so the
            // logged result matches the real setting.
            boolean isIgnoreBatteryOptimization = NotificationPermissionHelper.isIgnoringBatteryOptimizations(this);
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("result", isIgnoreBatteryOptimization ? "success" : "failed");
            paramsMap.put("from", "TaskResult");
            Analytics.getInstance().sendEvent("PER_IgnoreBattery", paramsMap);
            // The host finishes after any outcome of request 257.
            this.finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
