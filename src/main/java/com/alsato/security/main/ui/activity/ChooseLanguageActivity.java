/*
 * Lists selectable languages, one row per LANGUAGE_CODES entry, and uses the array index as both
 * the row id and the selection index. The row matching the code stored under "language" in the
 * "main" preferences is preselected. All rows share one click listener. In debug builds each row
 * also shows its code.
 */
package com.alsato.security.main.ui.activity;

import device.AppUtils;
import format.PriceFormatter;
import com.welvelix.common.ui.thinklist.TextThinkItem;
import listitem.ThinkItem;
import com.welvelix.common.ui.thinklist.ThinkListAdapter;
import logging.Logger2;
import base.BaseMvpActivity;
import mvp.BaseView;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.login.ScreenClickDispatcher;
import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChooseLanguageActivity extends BaseMvpActivity<BaseView> {

    public static final Logger2 LOG = new Logger2("ChooseLanguageActivity");

    /**
     * The position of each code is its row id and selection index, so reordering or inserting
     * entries changes which row a stored code selects. Only index 0 may be null, because the
     * lookup in onCreate skips it and calls equals on every other entry. The codes are compared
     * with the stored string exactly, so entries such as "zh_TW" must match the stored form
     * character for character.
     */
    public final static String[] LANGUAGE_CODES = {
            // No language override
            null,

            // English
            Locale.ENGLISH.getLanguage(),

            // Arabic
            "ar",

            // German
            Locale.GERMANY.getLanguage(),

            // Spanish
            "es",

            // French
            Locale.FRANCE.getLanguage(),

            // Hindi
            "hi",

            // Indonesian
            "in",

            // Italian
            Locale.ITALY.getLanguage(),

            // Japanese
            Locale.JAPAN.getLanguage(),

            // Korean
            Locale.KOREA.getLanguage(),

            // Portuguese
            "pt",


            // Dutch
            "nl",

            // Polish
            "pl",

            // Swedish
            "sv",

            // Norwegian
            "no",

            // Danish
            "da",

            // Finnish
            "fi",

            // Czech
            "cs",

            // Hungarian
            "hu",

            // Greek
            "el",

            // Thai
            "th",

            // Turkish
            "tr",

            // Vietnamese
            "vi",

            // Russian
            "ru",

            // Romanian
            "ro",

            // Serbian
            "sr",

            // Slovak
            "sk",

            // Bulgarian
            "bg",

            // Malay
            "ms",

            // Burmese
            "my",

            // Kazakh
            "kk",

            // Simplified Chinese.
            "zh",

            // Traditional Chinese.
            "zh_TW",

            // Hong Kong
            "zh_HK"
    };

    /**
     * A single listener instance is attached to every language row.
     */
    public final androidx.core.view.ScreenEventListener itemClickListener = new androidx.core.view.ScreenEventListener(this, 9);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.change_language);
        configure.setBackClickListener(new ScreenClickDispatcher(this, 14));
        configure.apply();

        List<ThinkItem> thinkItems = new ArrayList<>();
        for (int i = 0; i < LANGUAGE_CODES.length; i++) {
            // Each code is turned into its display name; index 0 passes null.
            String languageShowName = PriceFormatter.getLanguageDisplayName(this, LANGUAGE_CODES[i]);
            // In debug builds the code is appended in braces, e.g. the name for "fr" followed by "
            // {fr}"; the null entry gets no suffix.
            if (AppUtils.isDebugEnabled(this)) {
                if (LANGUAGE_CODES[i] != null) {
                    languageShowName += " {" + LANGUAGE_CODES[i] + "}";
                }
            }
            // The row id is i, the same index used into LANGUAGE_CODES and as the selected index
            // below.
            ThinkItem languageThinkItem = new TextThinkItem(this, i, languageShowName);
            languageThinkItem.setThinkItemClickListener(itemClickListener);
            thinkItems.add(languageThinkItem);
        }

        ThinkList thinkList = findViewById(R.id.tlv_language);

        SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);
        String selectedLanguages = preferences != null ? preferences.getString("language", null) : null;
        // Stays 0 when nothing is stored or the stored code is not in the list.
        int selectedIndex = 0;
        if (selectedLanguages != null) {
            // Starts at 1 because entry 0 is null. For example, a stored "ja" (the language of
            // Locale.JAPAN) matches index 9.
            for (int i = 1; i < LANGUAGE_CODES.length; i++) {
                if (LANGUAGE_CODES[i].equals(selectedLanguages)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        thinkList.setAdapter(new ThinkListAdapter(thinkItems, selectedIndex));
    }
}
