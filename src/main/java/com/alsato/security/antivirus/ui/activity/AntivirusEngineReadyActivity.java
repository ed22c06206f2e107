/*
 * Start page for a virus scan that shows a pattern version string and lets the user start a scan.
 * The version is built from today's date and kept in the "virus_scan" preferences, so the number
 * shown does not drop below the highest one stored. startScan opens AntivirusMainActivity with the
 * deep_scan choice, logs that choice and closes this page. DeepScanChoiceDialog presents the
 * choice, and its button layout depends on the has_deep_scan flag.
 */
package com.alsato.security.antivirus.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.BaseMvpActivity;

import com.facebook.internal.j0_2;
import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import java.util.Calendar;
import java.util.HashMap;

import engine.AntivirusEngine;

import mvp.BaseView;

import locale.LocaleUtils;

import analytics.Analytics;

import app.anim.DialogClickListener;
import app.anim.PrimaryDialogClickListener;
import app.anim.SecondaryDialogClickListener;
import app.anim.TertiaryDialogClickListener;

import app.ui2.DispatchingClickListener;

public class AntivirusEngineReadyActivity extends BaseMvpActivity<BaseView> {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus_engine_ready);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure titleConfigure = titleBar.getConfigure();
        titleConfigure.setTitle(R.string.title_antivirus);
        titleConfigure.setOnBackClickListener(new j0_2(this, 2));
        titleConfigure.apply();
        ((Button) findViewById(R.id.btn_confirm)).setOnClickListener(new DispatchingClickListener(this, 1));
        TextView virusEngineVersionTextView = findViewById(R.id.tv_subscription);
        AntivirusEngine virusEngine = AntivirusEngine.getInstance(this);
        long version;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The version text is "13", then the last two digits of a four-digit year, then month
        // times 2 and day times 2, each padded to two digits. For example, month 3 and day 15 give
        // 06 and 30, so year digits yy yield 13yy0630. Both doubled values stay under 100, so the
        // string has eight digits.
        String bienLayer = "13";
        String year = String.valueOf(calendar.get(Calendar.YEAR)).substring(2);
        int month = (calendar.get(Calendar.MONTH) + 1) * 2;
        int day = calendar.get(Calendar.DAY_OF_MONTH) * 2;
        String format = String.format(LocaleUtils.getLocale(), "%s%s%02d%02d", bienLayer, year, month, day);
        // If parsing fails, the raw string is shown and nothing is stored.
        try {
            version = Long.parseLong(format);
        } catch (NumberFormatException e) {
            virusEngineVersionTextView.setText(getString(R.string.text_vsengine_pattern_version, format));
            return;
        }

        // Stays 0 when nothing is stored, so the first computed version is always larger and gets
        // saved.
        long previousVersion = 0;
        Context context = virusEngine.context;
        SharedPreferences sp = context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
        if (sp != null)  {
            previousVersion = sp.getLong("pattern_display_version", 0);
        }

        // Keeps the larger of today's value and the stored one: a newer value is stored and shown,
        // and otherwise the stored value is shown, for example after the clock is set back.
        if (version > previousVersion)  {
            SharedPreferences sPreferences = context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPreferences == null ? null : sPreferences.edit();
            if (editor != null)  {
                editor.putLong("pattern_display_version", version);
                editor.apply();
            }
        }   else  {
            format = String.valueOf(previousVersion);
        }
        virusEngineVersionTextView.setText(getString(R.string.text_vsengine_pattern_version, format));

    }

    /**
     * finish() removes this page from the back stack, so leaving the scan does not return here.
     */
    public final void startScan(boolean deepScan) {
        Intent intent = new Intent(this, AntivirusMainActivity.class);
        intent.putExtra("deep_scan", deepScan);
        startActivity(intent);
        HashMap<String, Object> params = new HashMap<>();
        params.put("deep_scan", deepScan);
        Analytics.getInstance().sendEvent("scan_virus", params);
        finish();
    }

    public static class DeepScanChoiceDialog extends ThinkDialogFragment<AntivirusEngineReadyActivity> {
        @NonNull
        @Override
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_choose_deep_scan);
            builder.setMessage(R.string.dialog_msg_choose_deep_scan);

            // has_deep_scan is read from the "antivirus" preferences and defaults to false when
            // the key is missing.
            boolean hasDeepScan = false;
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("antivirus", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                hasDeepScan = sharedPreferences.getBoolean("has_deep_scan", false);
            }
            // With the flag set, deep scan moves to the negative button and normal scan becomes
            // the positive one, with a custom gray button text color. Without the flag, deep scan
            // is the positive button. Each button gets its own listener class.
            if (hasDeepScan) {
                builder.setNegativeButton(R.string.deep_scan, new PrimaryDialogClickListener(this, 0));
                AntivirusEngineReadyActivity activity = (AntivirusEngineReadyActivity) getActivity();
                builder.useCustomButtonTextColor = true;
                builder.buttonTextColor = activity.getColor(R.color.th_text_gray);
                builder.setPositiveButton(R.string.normal_scan, new SecondaryDialogClickListener(this, 0));
            } else {
                builder.setPositiveButton(R.string.deep_scan, new TertiaryDialogClickListener(this, 0));
                builder.setNegativeButton(R.string.normal_scan, new DialogClickListener(this, 1));
            }

            return builder.create();
        }
    }
}
