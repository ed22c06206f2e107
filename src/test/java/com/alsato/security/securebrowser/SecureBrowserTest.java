package com.alsato.security.securebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;
import com.alsato.security.securebrowser.ui.activity.WebBrowserEditUrlActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.home.HomeFragment;
import bookmark.BookmarkController;
import bookmark.PresetSitesManager;
import browser.history.SecureBrowserDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The secure browser, opened from the home grid: an address typed in the address screen is
 * loaded, back and forward walk the pages, and the visited pages are suggested when typing again.
 */
@RunWith(RobolectricTestRunner.class)
public class SecureBrowserTest {

    private static final String PAGE_ONE = "http://127.0.0.1:8080/one.html";
    private static final String PAGE_TWO = "http://127.0.0.1:8080/two.html";

    private final Application app = RuntimeEnvironment.getApplication();

    /** The browser's process-wide stores keep the application of the test that made them. */
    @Before
    public void setUp() throws Exception {
        for (Class<?> type : new Class<?>[]{SecureBrowserDatabase.class, BookmarkController.class, PresetSitesManager.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Home screen, grid item "Secure Browser". */
    private WebBrowserActivity openFromHomeGrid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        home.featuresGridView.itemViews.get("secure_browser").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), intent.getComponent().getClassName());
        WebBrowserActivity browser = Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
        // The page engine reports each load back to the browser's WebViewClient.
        shadowOf(browser.webView).performSuccessfulPageLoadClientCallbacks();
        return browser;
    }

    /** Taps the address bar, types the text and presses Go; returns the address screen. */
    private WebBrowserEditUrlActivity type(WebBrowserActivity browser, String text, boolean go) {
        browser.locationBar.urlTextView.performClick();
        Intent intent = shadowOf(browser).getNextStartedActivityForResult().intent;
        assertEquals(WebBrowserEditUrlActivity.class.getName(), intent.getComponent().getClassName());
        WebBrowserEditUrlActivity edit = Robolectric.buildActivity(WebBrowserEditUrlActivity.class, intent).setup().get();
        edit.urlEditText.setText(text);
        if (go) {
            edit.urlEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
            assertTrue(edit.isFinishing());
            shadowOf(browser).receiveResult(intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            // The engine keeps the loaded page in its back-forward list.
            shadowOf(browser.webView).pushEntryToHistory(shadowOf(browser.webView).getLastLoadedUrl());
            shadowOf(Looper.getMainLooper()).idle();
        }
        return edit;
    }

    @Test
    public void typedAddressLoadsAndBackForwardAndHistoryWork() throws InterruptedException {
        WebBrowserActivity browser = openFromHomeGrid();
        ShadowWebView webView = shadowOf(browser.webView);
        RecyclerView presets = browser.presetSitesView;
        waitFor(() -> presets.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, browser.homeView.getVisibility());

        type(browser, PAGE_ONE, true);
        assertEquals(PAGE_ONE, webView.getLastLoadedUrl());
        assertEquals(View.VISIBLE, browser.webView.getVisibility());
        assertEquals(View.GONE, browser.homeView.getVisibility());
        assertEquals(PAGE_ONE, browser.locationBar.urlTextView.getText().toString());

        type(browser, PAGE_TWO, true);
        assertEquals(PAGE_TWO, browser.webView.getUrl());
        assertEquals(PAGE_TWO, browser.locationBar.urlTextView.getText().toString());

        // Back shows the first page again, forward the second.
        browser.bottomBar.backButton.performClick();
        WebViewClient client = webView.getWebViewClient();
        pageShown(browser.webView, client);
        assertEquals(PAGE_ONE, browser.webView.getUrl());
        assertEquals(PAGE_ONE, browser.locationBar.urlTextView.getText().toString());
        assertTrue(browser.bottomBar.forwardButton.isEnabled());
        browser.bottomBar.forwardButton.performClick();
        pageShown(browser.webView, client);
        assertEquals(PAGE_TWO, browser.locationBar.urlTextView.getText().toString());

        // Both visited pages are suggested when typing part of their address.
        WebBrowserEditUrlActivity edit = type(browser, "127.0.0.1", false);
        RecyclerView suggestions = edit.historyList;
        waitFor(() -> suggestions.getAdapter().getItemCount() == 2);
    }

    /** The engine's callbacks for the page it now shows after back or forward. */
    private static void pageShown(WebView view, WebViewClient client) {
        client.onPageStarted(view, view.getUrl(), null);
        client.onLoadResource(view, view.getUrl());
        client.onPageFinished(view, view.getUrl());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
