/*
 * Shows the privacy policy web page in a WebView under a title bar. onCreate builds the page
 * address from the current locale, a fixed app value and today's date. It appends an optional
 * anchor taken from the launching intent, loads the page and passes page events to
 * PrivacyPolicyWebViewClient. The WebView found in onCreate is released in onDestroy, so onCreate
 * must have run before the activity is destroyed.
 */
package com.alsato.security.main.ui.activity;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.compose.ui.text.input.StatelessCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.login.ScreenClickDispatcher;
import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import base.BaseMvpActivity;

import locale.LocaleUtils;

import logging.Logger2;

import mvp.BaseView;

import mainui.PrivacyPolicyWebViewClient;

public class PrivacyPolicyActivity extends BaseMvpActivity<BaseView> {

    public static final Logger2 LOG = new Logger2("PrivacyPolicyActivity");

    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only apply the override configuration above Android 7.1
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return;
        }

        // On API 25 and below the early return skips this call, so the override configuration is
        // dropped there.
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.privacy_policy);
        configure.setOnBackClickListener(new ScreenClickDispatcher(this, 16));
        configure.apply();

        webView = findViewById(R.id.wv_main);
        Locale locale = LocaleUtils.getLocale();
        // Language and country are lower-cased with the same locale, so en_US gives lan=en&rg=us.
        // dt is the current date as an eight-digit yyyyMMdd stamp formatted in that locale, and
        // appv always carries the fixed 40803.
        String h5Url = String.format("https://policy.example/app/privacy_policy?lan=%s&rg=%s&appv=%s&dt=%s&display_mode=embeddedview", locale.getLanguage().toLowerCase(locale), locale.getCountry().toLowerCase(locale), 40803, new SimpleDateFormat("yyyyMMdd", locale).format(new Date()));
        String anchor = getIntent().getStringExtra("anchor");
        // A null or empty anchor extra leaves the address unchanged; otherwise the anchor is
        // appended after '#' as the URL fragment.
        if (!TextUtils.isEmpty(anchor)) {
            h5Url = h5Url + "#" + anchor;
        }
        LOG.debug("URL: " + h5Url);

        webView.loadUrl(h5Url);
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new PrivacyPolicyWebViewClient(this));

        // swipeRefreshLayout
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // The listener is registered, but the gesture is disabled a few lines below, so pulling
        // down does not fire it while the layout stays disabled.
        swipeRefreshLayout.setOnRefreshListener(new StatelessCallback(17));
        // 设置刷新的颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.th_holo_blue_bright, R.color.th_holo_green_light, R.color.th_holo_orange_light, R.color.th_holo_red_light);
        // setEnabled()泛型为boolean，当为true时，才启动下拉刷新。当为false时
        // 不启动下拉刷新手势操作
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public final void onDestroy() {
        // The WebView is destroyed before super.onDestroy and the field is cleared, so any later
        // use of webView fails with a NullPointerException instead of reaching a destroyed view.
        webView.destroy();
        webView = null;

        super.onDestroy();
    }
}
