/*
 * A single-page web browser for a pushed news article. startNewsActivity packs the article URL,
 * tracking id, title and delayed flag into the intent. onCreate reads them back, sets up a title
 * bar with close, back and forward buttons, loads the URL in a WebView and reports an open event.
 * Back navigation walks the page history before leaving, and every finish requests an interstitial
 * ad first.
 */
package com.alsato.security.news.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.adtiny.core.AdHelper;
import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.view.HorizontalProgressBar;
import com.welvelix.common.ui.view.TitleBar;

import base.BaseMvpActivity;

import mvp.BaseView;

import news.web.NewsWebChromeClient;
import news.web.NewsWebViewClient;

import analytics.Analytics;

import logging.Logger2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 浏览器页面
 */
public class NewsActivity extends BaseMvpActivity<BaseView> {

    public static final Logger2 LOG = new Logger2("NewsActivity");

    public WebView webView;
    public HorizontalProgressBar progressBar;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TitleBar titleBar;
    public TitleBar.ButtonItem backButtonItem;
    public TitleBar.ButtonItem forwardButtonItem;

    /**
     * The extra keys, including the spelling "contnet_url", must match the keys read in onCreate,
     * or the values arrive as null.
     */
    public static void startNewsActivity(Activity activity, String contentUrl, String trackingId, String newsTitle, boolean isDelayed) {
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("news://contnet_url", contentUrl);
        intent.putExtra("news://tracking_id", trackingId);
        intent.putExtra("news://news_title", newsTitle);
        intent.putExtra("news://is_delayed", isDelayed);
        activity.startActivity(intent);
    }

    /**
     * On API level 25 and lower the override is ignored entirely; only newer versions pass it to
     * the superclass.
     */
    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * Every exit that calls finish, including the close button, requests the "I_News" interstitial
     * before the activity ends.
     */
    @Override
    public final void finish() {
        AdHelper.getInstance().showInterstitialAd(this, "I_News", null);
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        // The activity is left only once the WebView has no earlier page to return to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        Intent intent = getIntent();
        // startNewsActivity never sets this flag; when it is true, the tracking fields are kept
        // out of the log, the title is replaced with "Debug" and the analytics event is skipped.
        boolean isDebug = intent.getBooleanExtra("news://is_debug", false);
        String contentUrl = intent.getStringExtra("news://contnet_url");
        String trackingId = intent.getStringExtra("news://tracking_id");
        String newsTitle = intent.getStringExtra("news://news_title");
        boolean isDelayed = intent.getBooleanExtra("news://is_delayed", false);

        LOG.log("contentUrl: " + contentUrl);
        if (!isDebug) {
            LOG.log("trackingId: " + trackingId);
            LOG.log("newsTitle: " + newsTitle);
            LOG.log("isDelayed: " + isDelayed);
        }

        if (isDebug) {
            newsTitle = "Debug";
        }

        {
            TitleBar.ButtonItem backItem = new TitleBar.ButtonItem();
            backItem.icon = new TitleBar.Icon(R.drawable.ic_vector_browser_backward);
            backItem.text = new TitleBar.Text(R.string.go_back);
            backItem.visible = true;
            // This title button uses the activity's back handling, which walks the web history
            // first.
            backItem.onClickListener = v -> onBackPressed();
            backButtonItem = backItem;

            TitleBar.ButtonItem forwardItem = new TitleBar.ButtonItem();
            forwardItem.icon = new TitleBar.Icon(R.drawable.ic_vector_browser_forward);
            forwardItem.text = new TitleBar.Text(R.string.forward);
            forwardItem.visible = true;
            forwardItem.onClickListener = view -> webView.goForward();
            forwardButtonItem = forwardItem;

            titleBar = findViewById(R.id.title_bar);
            TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
            // An empty or missing title falls back to the generic news string.
            titleBarConfigure.setTitle(TextUtils.isEmpty(newsTitle)? getString(R.string.news) : newsTitle);
            TitleBar.LeftButton closeItem = new TitleBar.LeftButton(new TitleBar.Icon(R.drawable.ic_vector_close),  view -> finish());
            titleBar.leftButton = closeItem;
            // The right-button list is created on first use; back is added before forward, which
            // sets their order in the list.
            if (titleBar.rightButtons == null) {
                titleBar.rightButtons = new ArrayList<>();
            }
            titleBar.rightButtons.add(backButtonItem);
            if (titleBar.rightButtons == null) {
                titleBar.rightButtons = new ArrayList<>();
            }
            titleBar.rightButtons.add(forwardButtonItem);
            titleBarConfigure.apply();
        }

        progressBar = findViewById(R.id.progress_bar);
        progressBar.setMax(100);

        webView = findViewById(com.smaato.sdk.R.id.webView);
        webView.loadUrl(contentUrl);
        webView.getSettings().setJavaScriptEnabled(true);

        WebSettings webSettings = webView.getSettings();
        // A wide viewport honors the page's viewport meta tag, while overview mode stays off so
        // pages are not zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);

        // 右边滚动条 设置不占位置
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Navigation and page events go to the news WebView and Chrome clients, and each of them
        // is given this activity.
        webView.setWebViewClient(new NewsWebViewClient(this));
        webView.setWebChromeClient(new NewsWebChromeClient(this));

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(() -> webView.reload());

        // The open event is sent only on a fresh creation, not when the activity is recreated from
        // saved state, and never in debug mode.
        if (savedInstanceState == null) {
            if (!isDebug) {
                HashMap<String, Object> params = android.support.v4.media.MapLogHelper.mapOf("tracking_id", trackingId);
                params.put("is_delayed", isDelayed);
                Analytics.getInstance().sendEvent("push_news_opened", params);
            }
        }
    }

    @Override
    public final void onDestroy() {
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

}
