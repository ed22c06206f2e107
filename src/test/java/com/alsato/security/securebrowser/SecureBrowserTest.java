package com.alsato.security.securebrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.job.JobScheduler;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.LandingActivity;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.securebrowser.service.ClearWebBrowserHistoriesService;
import com.alsato.security.securebrowser.ui.activity.MultiSelectTip4DocumentSelectorActivity;
import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;
import com.alsato.security.securebrowser.ui.activity.WebBrowserBookmarkActivity;
import com.alsato.security.securebrowser.ui.activity.WebBrowserEditUrlActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.home.HomeFragment;
import bookmark.BookmarkController;
import bookmark.PresetSitesManager;
import browser.history.SecureBrowserDatabase;
import favicon.FavIconController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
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

    @Test
    public void bookmarksAreAddedListedAndDeleted() throws InterruptedException {
        WebBrowserActivity browser = openFromHomeGrid();
        type(browser, PAGE_ONE, true);

        // The star of the bottom bar bookmarks the page shown.
        browser.bottomBar.addBookmarkButton.performClick();
        browser.editDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> app.getString(R.string.text_bookmark_added).equals(ShadowToast.getTextOfLatestToast()));

        browser.bottomBar.bookmarksButton.performClick();
        Intent intent = shadowOf(browser).getNextStartedActivity();
        assertEquals(WebBrowserBookmarkActivity.class.getName(), intent.getComponent().getClassName());
        WebBrowserBookmarkActivity bookmarks = Robolectric.buildActivity(WebBrowserBookmarkActivity.class, intent).setup().get();
        waitFor(() -> rows(bookmarks).equals(List.of(PAGE_ONE)));

        // "+" adds a typed page.
        bookmarks.addButton.performClick();
        AlertDialog add = dialog(bookmarks);
        field(add.getWindow().getDecorView(), R.id.tv_title).setText("Two");
        field(add.getWindow().getDecorView(), R.id.tv_url).setText(PAGE_TWO);
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(bookmarks).size() == 2 && rows(bookmarks).contains("Two"));

        // A long tap on a row offers Delete.
        RecyclerView list = bookmarks.bookmarkList;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (PAGE_ONE.equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) {
                row.performLongClick();
            }
        }
        dialog(bookmarks).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> rows(bookmarks).equals(List.of("Two")));
        assertEquals(1, BookmarkController.getInstance(app).dao.getAllBookmarks().size());
    }

    @Test
    public void browserShortcutOpensTheBrowserWhoseStartPrunesOldHistory() throws InterruptedException {
        long day = 24 * 3600 * 1000L;
        SQLiteDatabase db = SecureBrowserDatabase.getInstance(app).getWritableDatabase();
        visit(db, "http://127.0.0.1:8080/old.html", "127.0.0.1", System.currentTimeMillis() - 61 * day);
        visit(db, "http://localhost:8080/older.html", "localhost", System.currentTimeMillis() - 70 * day);
        visit(db, "http://localhost:8080/new.html", "localhost", System.currentTimeMillis() - day);
        File oldIcon = FavIconController.getFavIconFile("127.0.0.1");
        assertTrue(FavIconController.getInstance().saveFavIcon("127.0.0.1", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)));
        File keptIcon = FavIconController.getFavIconFile("localhost");
        assertTrue(FavIconController.getInstance().saveFavIcon("localhost", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)));

        // The launcher shortcut of the browser is an alias of the landing screen.
        Intent shortcut = new Intent(Intent.ACTION_MAIN)
                .setComponent(new ComponentName(app, "com.alsato.security.alias.LandingForWebBrowserActivity"));
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, shortcut).setup().get();
        Intent toMain = shadowOf(landing).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent toBrowser = shadowOf(main).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), toBrowser.getComponent().getClassName());
        Robolectric.buildActivity(WebBrowserActivity.class, toBrowser).setup();

        // The browser's start queued the history pruning; the system runs it.
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(ClearWebBrowserHistoriesService.class.getName(), scheduler.getPendingJob(180911).getService().getClassName());
        ClearWebBrowserHistoriesService service = Robolectric.buildService(ClearWebBrowserHistoriesService.class).create().get();
        service.onHandleWork(new Intent(app, ClearWebBrowserHistoriesService.class));

        assertEquals(List.of("http://localhost:8080/new.html"), history(db));
        // A host's icon goes with its last visit only.
        assertFalse(oldIcon.exists());
        assertTrue(keptIcon.exists());
    }

    @Test
    public void clearingBrowsingDataEmptiesHistoryAndIcons() {
        WebBrowserActivity browser = openFromHomeGrid();
        type(browser, PAGE_ONE, true);
        SQLiteDatabase db = SecureBrowserDatabase.getInstance(app).getWritableDatabase();
        visit(db, PAGE_TWO, "127.0.0.1", System.currentTimeMillis());
        File icon = FavIconController.getFavIconFile("127.0.0.1");
        assertTrue(FavIconController.getInstance().saveFavIcon("127.0.0.1", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)));

        browser.findViewById(R.id.iv_clear_data).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) browser.getSupportFragmentManager().findFragmentByTag("ClearBrowsingDataDialogFragment");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.text_browsing_data_cleared), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, browser.homeView.getVisibility());
        assertEquals(View.VISIBLE, browser.cleanResultView.getVisibility());

        // The system runs the clearing work the activity queued.
        ClearWebBrowserHistoriesService service = Robolectric.buildService(ClearWebBrowserHistoriesService.class).create().get();
        service.onHandleWork(new Intent(app, ClearWebBrowserHistoriesService.class).putExtra("clear_all", true));
        assertEquals(List.of(), history(db));
        assertFalse(icon.exists());
    }

    private static List<String> history(SQLiteDatabase db) {
        List<String> urls = new ArrayList<>();
        try (Cursor cursor = db.query("browser_history", new String[]{"url"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                urls.add(cursor.getString(0));
            }
        }
        return urls;
    }

    private static void visit(SQLiteDatabase db, String url, String host, long time) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("host", host);
        values.put("title", host);
        values.put("last_visit_time_utc", time);
        db.insert("browser_history", null, values);
    }

    @Test
    public void fileOfferedByAPageIsDownloadedToDownloads() {
        WebBrowserActivity browser = openFromHomeGrid();
        type(browser, PAGE_ONE, true);

        shadowOf(browser.webView).getDownloadListener().onDownloadStart("http://127.0.0.1:8080/files/report.pdf",
                "agent", "attachment", "application/pdf", 1024);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment save = (DialogFragment) browser.getSupportFragmentManager().findFragmentByTag("SaveImageDialogFragment");
        android.app.AlertDialog dialog = (android.app.AlertDialog) save.getDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.downloading), ShadowToast.getTextOfLatestToast());
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id;
        try (Cursor cursor = manager.query(new DownloadManager.Query())) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            id = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
        }
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
        assertEquals("http://127.0.0.1:8080/files/report.pdf", request.getUri().toString());
        assertEquals("report.pdf", request.getTitle().toString());
        assertTrue(request.getDestination().toString().endsWith("/" + Environment.DIRECTORY_DOWNLOADS + "/report.pdf"));
    }

    @Test
    public void pageFieldForSeveralFilesShowsTheTipOverThePickerAndGetsThePickedDocuments() {
        WebBrowserActivity browser = openFromHomeGrid();
        type(browser, PAGE_ONE, true);
        List<Uri[]> picked = new ArrayList<>();
        WebChromeClient chrome = shadowOf(browser.webView).getWebChromeClient();

        // The page's <input type="file" multiple> asks for files.
        assertTrue(chrome.onShowFileChooser(browser.webView, picked::add, new MultipleFilesParams()));
        // The tip is started over the system's picker (the newest screen first).
        Intent tipIntent = shadowOf(browser).getNextStartedActivity();
        assertEquals(MultiSelectTip4DocumentSelectorActivity.class.getName(), tipIntent.getComponent().getClassName());
        Intent picker = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        MultiSelectTip4DocumentSelectorActivity tip = Robolectric.buildActivity(MultiSelectTip4DocumentSelectorActivity.class, tipIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment tipDialog = (DialogFragment) tip.getSupportFragmentManager().findFragmentByTag("multi_select_tip_4_document_selector");
        AlertDialog dialog = (AlertDialog) tipDialog.getDialog();
        assertEquals(app.getString(R.string.multiple_select_tip_for_document), ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tip.isFinishing());

        // Two documents picked reach the page.
        Uri first = Uri.parse("content://com.android.externalstorage.documents/document/primary%3Aa.pdf");
        Uri second = Uri.parse("content://com.android.externalstorage.documents/document/primary%3Ab.pdf");
        ClipData clip = ClipData.newRawUri("documents", first);
        clip.addItem(new ClipData.Item(second));
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(browser).receiveResult(picker, Activity.RESULT_OK, result);
        assertEquals(1, picked.size());
        assertArrayEquals(new Uri[]{first, second}, picked.get(0));

        // "Never show": the next request opens the picker alone (the newest screen is the picker).
        chrome.onShowFileChooser(browser.webView, picked::add, new MultipleFilesParams());
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(browser).getNextStartedActivity().getAction());
    }

    /** What the engine tells the browser about a file field that takes several files. */
    private static final class MultipleFilesParams extends WebChromeClient.FileChooserParams {
        @Override
        public int getMode() {
            return MODE_OPEN_MULTIPLE;
        }

        @Override
        public String[] getAcceptTypes() {
            return new String[]{"application/pdf"};
        }

        @Override
        public boolean isCaptureEnabled() {
            return false;
        }

        @Override
        public CharSequence getTitle() {
            return null;
        }

        @Override
        public String getFilenameHint() {
            return null;
        }

        @Override
        public Intent createIntent() {
            return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("application/pdf");
        }
    }

    /** The titles the bookmark list shows. */
    private static List<String> rows(WebBrowserBookmarkActivity activity) {
        RecyclerView list = activity.bookmarkList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** The text field with this id in the dialog's form. */
    private static EditText field(View view, int id) {
        if (view instanceof EditText && view.getId() == id) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static AlertDialog dialog(WebBrowserBookmarkActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WebBrowserBookmarkActivity.EditBookmarkDialog).reduce((a, b) -> b).get();
        return (AlertDialog) fragment.getDialog();
    }

    /** The engine's callbacks for the page it now shows after back or forward. */
    private static void pageShown(WebView view, WebViewClient client) {
        client.onPageStarted(view, view.getUrl(), null);
        client.onLoadResource(view, view.getUrl());
        client.onPageFinished(view, view.getUrl());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
