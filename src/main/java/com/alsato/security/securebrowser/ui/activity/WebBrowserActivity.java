package com.alsato.security.securebrowser.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.securebrowser.service.ClearWebBrowserHistoriesService;
import com.alsato.security.securebrowser.ui.presenter.WebBrowserPresenter;
import com.alsato.security.securebrowser.ui.view.BrowserBottomBar;
import com.alsato.security.securebrowser.ui.view.BrowserLocationBar;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.anim.ActivityClickListener;
import app.anim.DialogClickListener;
import app.browser.listener.BrowserBaseActivity;
import app.browser.listener.DeleteItemClickListener;
import app.browser.listener.DownloadPermissionClickListener;
import app.browser.listener.DownloadStartListener;
import app.browser.listener.FullscreenTouchListener;
import app.browser.listener.WebViewClientImpl;
import bookmarkmodel.PresetWebsite;
import browsercontract.IWebBrowserPresenter;
import browsercontract.IWebBrowserView;
import logging.Logger2;
import mvp.RequiresPresenter;
import permission.PermissionRequestHelper;

/**
 * The secure browser: an address bar (tap to type an address or a search), the page, and a
 * bottom bar (back, forward, home, bookmark this page, bookmarks). Visited pages go to the
 * browser history; the home page shows preset sites; browsing data can be cleared.
 */
@RequiresPresenter(WebBrowserPresenter.class)
public class WebBrowserActivity extends BrowserBaseActivity<IWebBrowserPresenter> implements IWebBrowserView {
    public static final Logger2 LOG = Logger2.create(WebBrowserActivity.class);
    /** Storage permission for saving to the public Downloads folder (not needed, nor granted, from Android 10 on). */
    public static final String[] DOWNLOAD_PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            ? new String[0] : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final int REQUEST_CODE_EDIT_URL = 5;
    public static final int REQUEST_CODE_CHOOSE_FILE = 6;
    /** Search used for typed text that is not an address (a setting). */
    public static String searchUrlPrefix = "https://www.google.com/search?q=";

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final HashMap<String, RedirectRecord> redirectMap = new HashMap<>();
    public WebView webView;
    public BrowserLocationBar locationBar;
    public BrowserBottomBar bottomBar;
    public View homeView;
    public RecyclerView presetSitesView;
    public View cleanResultBackgroundView;
    public View cleanResultView;
    public AlertDialog editDialog;
    public PermissionRequestHelper permissionHelper;
    public FullscreenVideoChromeClient chromeClient;
    /** The page's file field waiting for the documents picked. */
    public ValueCallback<Uri[]> fileChooserCallback;
    public final List<PresetWebsite> presetSites = new ArrayList<>();
    public String currentUrl;
    public String finishedUrl;
    public String lastStartedUrl;
    public long lastPageStartedTime;
    public boolean isEditMode;
    public Bitmap currentFavIcon;
    /** Whether the screen is paused (a delayed full-screen step then leaves the bars alone). */
    public boolean paused;

    /** Where a redirected page came from. */
    public static final class RedirectRecord {
        public final String url;
        public final long time;

        public RedirectRecord(String url, long time) {
            this.url = url;
            this.time = time;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);
        permissionHelper = new PermissionRequestHelper(this, R.string.title_secure_browser);
        permissionHelper.register();

        locationBar = findViewById(R.id.location_bar);
        locationBar.setOnUrlClickListener(new ActivityClickListener(this, 20));
        locationBar.refreshImageView.setOnClickListener(v -> {
            if (webView.getUrl() != null) {
                webView.reload();
            }
        });
        locationBar.stopImageView.setOnClickListener(v -> {
            webView.stopLoading();
            locationBar.showRefreshButton();
        });

        homeView = findViewById(R.id.v_home);
        presetSitesView = findViewById(R.id.rv_preset_sites);
        presetSitesView.setLayoutManager(new GridLayoutManager(this, 4));
        presetSitesView.setAdapter(new PresetSitesAdapter());
        cleanResultBackgroundView = findViewById(R.id.v_clean_result_bg);
        cleanResultView = findViewById(R.id.v_clean_result);
        cleanResultView.setOnClickListener(v -> {
            cleanResultView.setVisibility(View.GONE);
            cleanResultBackgroundView.setVisibility(View.GONE);
        });

        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClientImpl(this));
        chromeClient = new FullscreenVideoChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        webView.setDownloadListener(new DownloadStartListener(this));

        bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.backButton.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                showHomePage();
            }
        });
        bottomBar.forwardButton.setOnClickListener(v -> {
            if (webView.canGoForward()) {
                homeView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.goForward();
            }
        });
        bottomBar.homeButton.setOnClickListener(v -> showHomePage());
        bottomBar.addBookmarkButton.setOnClickListener(v -> {
            if (currentUrl != null && webView.getVisibility() == View.VISIBLE) {
                editDialog.show();
            }
        });
        bottomBar.bookmarksButton.setOnClickListener(v ->
                startActivity(new Intent(this, WebBrowserBookmarkActivity.class)));
        findViewById(R.id.iv_clear_data).setOnClickListener(v ->
                new ClearBrowsingDataDialogFragment().showSafely(this, "ClearBrowsingDataDialogFragment"));

        editDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.title_add_bookmark)
                .setPositiveButton(R.string.add, (dialog, which) ->
                        getPresenter().addBookmark(webView.getTitle(), currentUrl, currentFavIcon))
                .setNegativeButton(R.string.cancel, null)
                .create();

        getPresenter().loadPresetSites();
        if (savedInstanceState == null) {
            // Each start of the browser prunes history older than 60 days (and beyond the newest 2000).
            JobIntentService.enqueueWork(this, ClearWebBrowserHistoriesService.class, 180911,
                    new Intent(this, ClearWebBrowserHistoriesService.class));
        }
        String url = readUrl(getIntent());
        if (url != null) {
            loadUrl(url);
        } else {
            showHomePage();
        }
        updateNavigationButtons();
    }

    private static String readUrl(Intent intent) {
        if (intent == null) {
            return null;
        }
        String url = intent.getStringExtra("url");
        if (url == null && intent.getData() != null) {
            url = intent.getData().toString();
        }
        return url;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String url = readUrl(intent);
        if (url != null) {
            loadUrl(url);
        }
    }

    /** Turns typed text into an address: a URL as is, a host with https://, other text a search. */
    public static String toUrl(String text) {
        String value = text.trim();
        if (value.startsWith("http://") || value.startsWith("https://") || value.startsWith("about:")) {
            return value;
        }
        if (!value.contains(" ") && Patterns.WEB_URL.matcher(value).matches()) {
            return "https://" + value;
        }
        return searchUrlPrefix + Uri.encode(value);
    }

    /** Loads the typed address or search. */
    public void loadUrl(String text) {
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        String url = toUrl(text);
        currentUrl = url;
        homeView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        locationBar.setUrl(url);
        webView.loadUrl(url);
    }

    public void showHomePage() {
        currentUrl = null;
        webView.stopLoading();
        webView.setVisibility(View.GONE);
        homeView.setVisibility(View.VISIBLE);
        locationBar.setUrl(null);
        locationBar.showRefreshButton();
        updateNavigationButtons();
    }

    public void updateToolbar() {
        locationBar.setUrl(webView.getVisibility() == View.VISIBLE ? currentUrl : null);
        if (webView.getProgress() >= 100) {
            locationBar.showRefreshButton();
        }
    }

    public void updateNavigationButtons() {
        bottomBar.setNavigationEnabled(webView.canGoBack() || webView.getVisibility() == View.VISIBLE, webView.canGoForward());
        locationBar.setUrl(webView.getVisibility() == View.VISIBLE ? currentUrl : null);
        if (finishedUrl != null && finishedUrl.equals(webView.getUrl())) {
            locationBar.showRefreshButton();
        }
    }

    /** Renders pages dark (where the WebView supports it). */
    public static void applyDarkMode(WebBrowserActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && activity.webView != null) {
            activity.webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
        }
    }

    /** Clears cookies, cache, web storage and the browser history. */
    public void clearBrowsingData() {
        webView.clearHistory();
        webView.clearCache(true);
        WebStorage.getInstance().deleteAllData();
        CookieManager.getInstance().removeAllCookies(null);
        Intent intent = new Intent(this, ClearWebBrowserHistoriesService.class).putExtra("clear_all", true);
        JobIntentService.enqueueWork(this, ClearWebBrowserHistoriesService.class, 180911, intent);
        showHomePage();
        cleanResultBackgroundView.setVisibility(View.VISIBLE);
        cleanResultView.setVisibility(View.VISIBLE);
        Toast.makeText(this, R.string.text_browsing_data_cleared, Toast.LENGTH_SHORT).show();
    }

    /**
     * A page's file field opens the system's document picker; when the field takes several files,
     * the tip on selecting several documents is shown over it (until the user asks never to see it).
     */
    public boolean chooseFiles(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(null);
        }
        fileChooserCallback = callback;
        boolean multiple = params.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE;
        Intent intent = params.createIntent();
        if (multiple) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_FILE);
        if (multiple && !getSharedPreferences("secure_browser", MODE_PRIVATE).getBoolean("multi_select_tip_for_document_never_show", false)) {
            startActivity(new Intent(this, MultiSelectTip4DocumentSelectorActivity.class));
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_CODE_CHOOSE_FILE) {
            Uri[] uris = null;
            if (resultCode == RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    uris = new Uri[clip.getItemCount()];
                    for (int i = 0; i < uris.length; i++) {
                        uris[i] = clip.getItemAt(i).getUri();
                    }
                } else if (data.getData() != null) {
                    uris = new Uri[]{data.getData()};
                }
            }
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(uris);
                fileChooserCallback = null;
            }
            return;
        }
        if (requestCode == REQUEST_CODE_EDIT_URL) {
            isEditMode = false;
            if (resultCode == RESULT_OK && data != null) {
                loadUrl(data.getStringExtra("url"));
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (chromeClient != null && chromeClient.customView != null) {
            chromeClient.onHideCustomView();
        } else if (webView.getVisibility() == View.VISIBLE && webView.canGoBack()) {
            webView.goBack();
        } else if (webView.getVisibility() == View.VISIBLE) {
            showHomePage();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        permissionHelper.unregister();
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onDownloadFailed() {
        Toast.makeText(this, R.string.text_download_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBookmarkChanged() {
        Toast.makeText(this, R.string.text_bookmark_added, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPresetSites(List<PresetWebsite> sites) {
        presetSites.clear();
        if (sites != null) {
            presetSites.addAll(sites);
        }
        RecyclerView.Adapter<?> adapter = presetSitesView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Preset sites of the home page. */
    public final class PresetSitesAdapter extends RecyclerView.Adapter<PresetSiteViewHolder> {
        @NonNull
        @Override
        public PresetSiteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PresetSiteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_preset_site, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PresetSiteViewHolder holder, int position) {
            PresetWebsite site = presetSites.get(position);
            holder.titleView.setText(site.title);
            holder.iconView.setImageResource(site.iconResId);
            holder.itemView.setOnClickListener(v -> loadUrl(site.url));
        }

        @Override
        public int getItemCount() {
            return presetSites.size();
        }
    }

    /** One preset site. */
    public static final class PresetSiteViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;

        public PresetSiteViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    /** Shows page progress and full-screen video, and picks the files a page asks for. */
    public static class FullscreenVideoChromeClient extends WebChromeClient {
        public final WebBrowserActivity activity;
        public View customView;
        public CustomViewCallback customViewCallback;

        public FullscreenVideoChromeClient(WebBrowserActivity activity) {
            this.activity = activity;
        }

        public Activity getHostActivity() {
            return activity.isFinishing() ? null : activity;
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            activity.currentFavIcon = icon;
            if (!activity.locationBar.isEditMode) {
                activity.locationBar.favIconImageView.setImageBitmap(icon);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress >= 100) {
                activity.locationBar.showRefreshButton();
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return activity.chooseFiles(filePathCallback, fileChooserParams);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            customViewCallback = callback;
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setOnTouchListener(new FullscreenTouchListener(this, activity));
            hideNavigationBar();
        }

        @Override
        public void onHideCustomView() {
            exitFullscreen();
        }

        public void hideNavigationBar() {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        public void exitFullscreen() {
            if (customView == null) {
                return;
            }
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            decor.removeView(customView);
            customView = null;
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
        }
    }

    /** Asks before saving a file the page offers. */
    public static class SaveImageDialogFragment extends ThinkDialogFragment<WebBrowserActivity> {
        public static SaveImageDialogFragment newInstance(String url, String pageUrl, String mimeType) {
            SaveImageDialogFragment fragment = new SaveImageDialogFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            fragment.setArguments(args);
            return fragment;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            String url = requireArguments().getString("url");
            String fileName = Uri.parse(url).getLastPathSegment();
            if (fileName == null) {
                fileName = "download";
            }
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.text_save_file)
                    .setMessage(fileName)
                    .setPositiveButton(R.string.ok, new DownloadPermissionClickListener(this, url, fileName))
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
    }

    /** Asks before deleting a bookmark. */
    public static class DeleteConfirmDialogFragment extends ThinkDialogFragment<WebBrowserActivity> {
        public static DeleteConfirmDialogFragment newInstance(long itemId) {
            DeleteConfirmDialogFragment fragment = new DeleteConfirmDialogFragment();
            Bundle args = new Bundle();
            args.putLong("item_id", itemId);
            fragment.setArguments(args);
            return fragment;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            long itemId = requireArguments().getLong("item_id");
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.dialog_title_confirm_to_delete)
                    .setPositiveButton(R.string.delete, new DeleteItemClickListener(this, itemId))
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
    }

    /** Asks before clearing cookies, cache and history. */
    public static class ClearBrowsingDataDialogFragment extends BaseDialogFragment<WebBrowserActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getContext());
            builder.setTitle(R.string.text_clear_browsing_data);
            builder.setMessage(R.string.text_clear_browsing_data_desc);
            builder.setPositiveButton(R.string.ok, new DialogClickListener(this, 4));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }

    /** Asks before leaving the browser; leaving clears the browsing data. */
    public static class ConfirmDialogFragment extends ThinkDialogFragment<WebBrowserActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.title_secure_browser)
                    .setMessage(R.string.text_clear_browsing_data_desc)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof WebBrowserActivity) {
                            ((WebBrowserActivity) activity).clearBrowsingData();
                            activity.finish();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
    }
}
