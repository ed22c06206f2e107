/*
 * Builds the settings screen from two ThinkList groups: an advanced group with notification and
 * antivirus entries, and a general group with temperature unit, language and privacy policy
 * entries. Every general entry uses the one DispatchingListener held in a field, and each item
 * carries a numeric id. onCreate fills both lists. onStart then refreshes the language value from
 * the "main" preferences, so a change saved elsewhere shows when the screen returns.
 * TemperatureUnitDialogFragment offers the two unit choices in a dialog.
 */
package com.alsato.security.main.ui.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import app.dialog3.ActionClickListener;

import base.BaseMvpActivity;

import app.ui2.DispatchingClickListener;

import ads.appopen.DispatchingListener;

import format.PriceFormatter;

import mvp.BaseView;

import listitem.ThinkItem;
import thinkitem.ThinkItemAdapter;
import listitem.ValueThinkItem;

import device.AppUtils;

public class SettingsActivity extends BaseMvpActivity<BaseView> {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Adapter of the general list. initGeneralList sets it, and onCreate calls that method before
     * onStart reads item 102 from it.
     */
    public ThinkItemAdapter adapter;
    public final DispatchingListener listener = new DispatchingListener(this, 11);

    /**
     * Matches the stored "language" code against ChooseLanguageActivity.LANGUAGE_CODES starting at
     * index 1, so entry 0 never matches. A missing, null or unlisted code falls through to the
     * display name for a null code. For example, a stored code equal to LANGUAGE_CODES[3] returns
     * the display name of that entry.
     */
    public final String getCurrentLanguageName() {
        SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);
        String languageCode = preferences == null ? null : preferences.getString("language", null);

        for (int i = 1; i < ChooseLanguageActivity.LANGUAGE_CODES.length; ++i) {
            if (ChooseLanguageActivity.LANGUAGE_CODES[i].equals(languageCode)) {
                return PriceFormatter.getLanguageDisplayName(this, ChooseLanguageActivity.LANGUAGE_CODES[i]);
            }
        }

        // Default
        return PriceFormatter.getLanguageDisplayName(this, null);
    }

    public final void initGeneralList() {
        ArrayList<ThinkItem> items = new ArrayList<>();

        ValueThinkItem temperatureUnitItem = new ValueThinkItem(this, 101, getString(R.string.item_text_temperature_unit));
        // A stored unit of 1 shows ℃; any other value shows ℉.
        temperatureUnitItem.setValue(AppUtils.getTemperatureUnit(this) == 1 ? "℃" : "℉");
        temperatureUnitItem.setThinkItemClickListener(listener);
        items.add(temperatureUnitItem);

        ValueThinkItem changeLanguageItem = new ValueThinkItem(this, 102, getString(R.string.change_language));
        changeLanguageItem.setValue(getCurrentLanguageName());
        changeLanguageItem.setThinkItemClickListener(listener);
        items.add(changeLanguageItem);

        // This row gets no value, so only its title is shown.
        ThinkItem privacyPolicyItem = new ValueThinkItem(this, 103, getString(R.string.privacy_policy));
        privacyPolicyItem.setThinkItemClickListener(listener);
        items.add(privacyPolicyItem);

        // Ids 101 to 103 must stay unique within this adapter, because onStart finds the language
        // row by id 102.
        adapter = new ThinkItemAdapter(items);
        ThinkList thinkList = findViewById(R.id.tl_general);
        thinkList.setAdapter(adapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(com.tapjoy.sdk.R.string.settings);
        configure.setOnBackClickListener(new DispatchingClickListener(this, 11));
        configure.apply();

        ArrayList<ThinkItem> thinkItems = new ArrayList<>();

        ThinkItem notificationSpinnerItem = new ValueThinkItem(this, 4, getString(R.string.title_notification_setting));
        notificationSpinnerItem.setThinkItemClickListener(listener);
        thinkItems.add(notificationSpinnerItem);

        ThinkItem AV = new ValueThinkItem(this, 5, getString(R.string.title_antivirus_settings));
        AV.setThinkItemClickListener(listener);
        thinkItems.add(AV);

        // The advanced list's adapter stays in a local variable, so nothing refreshes it later;
        // only the general list's adapter is kept in a field.
        ThinkItemAdapter thinkItemAdapter = new ThinkItemAdapter(thinkItems);

        ThinkList av = findViewById(R.id.tl_advanced);
        av.setAdapter(thinkItemAdapter);

        // Must run after setContentView because it looks up tl_general, and before onStart, which
        // dereferences adapter.
        initGeneralList();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Runs on every start, including a return from another screen. The cast holds because id
        // 102 is created as a ValueThinkItem in initGeneralList.
        ValueThinkItem item = (ValueThinkItem) adapter.getItemById(102);
        item.setValue(getCurrentLanguageName());
    }

    public static class TemperatureUnitDialogFragment extends ThinkDialogFragment<SettingsActivity> {
        public static final int DEFAULT_CODE = 0;

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog lists ℃ first and ℉ second. The builder's choiceItems and
            // choiceItemClickListener fields are assigned directly before create, so a pick goes
            // to the ActionClickListener.
            ArrayList<ThinkDialogFragment.ChoiceItem> choices = new ArrayList<>();
            choices.add(new ThinkDialogFragment.ChoiceItem("℃"));
            choices.add(new ThinkDialogFragment.ChoiceItem("℉"));

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.item_text_temperature_unit);

            ActionClickListener clickListener = new ActionClickListener(this, 3);
            builder.choiceItems = choices;
            builder.choiceItemClickListener = clickListener;
            return builder.create();
        }
    }

}
