package com.alsato.security.clipboardmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerActivity;
import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerContentActivity;
import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerSettingsActivity;
import com.alsato.security.main.ui.activity.LandingActivity;
import com.alsato.security.main.ui.activity.MainActivity;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import com.welvelix.common.ui.view.TitleBar;

import app.clipboard.ClipboardMonitor;
import app.home.AdvancedFragment;
import appcontext.ContextSingleton;
import clipdatabase.ClipContentDao;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The clipboard manager on Android 15. The app stops watching the clipboard from Android 9 on
 * (apps in the background may no longer read it): copies are not recorded and the Advanced tab
 * leaves the tool out, while its jump route still opens the manager, which shows the current clip,
 * edits it and deletes the texts kept in its history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ClipboardManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

    /** Runs the main looper while background tasks finish. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** The clipboard singletons keep the application of the test that made them: forget them. */
    @Before
    public void forgetEarlierApplications() throws Exception {
        ClipboardMonitor.instance = null;
        ContextSingleton.instance = null;
        for (String field : new String[] {"lib.app.core.clipboardmanager.ClipboardManagerController.instance", "clipdatabase.ClipContentDao.sharedHelper"}) {
            Field singleton = Class.forName(field.substring(0, field.lastIndexOf('.'))).getDeclaredField(field.substring(field.lastIndexOf('.') + 1));
            singleton.setAccessible(true);
            singleton.set(null, null);
        }
    }

    private void copy(String text) throws InterruptedException {
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", text));
        settle();
    }

    /** A text kept in the history (as recorded where the clipboard is watched). */
    private void keep(String text, long timestamp) {
        ContentValues values = new ContentValues();
        values.put("timestamp", timestamp);
        values.put("text", text);
        values.put("isviewed", 0);
        new ClipContentDao(context).dbHelper.getWritableDatabase().insert("clip_content", null, values);
    }

    private List<String> history() {
        List<String> texts = new ArrayList<>();
        try (Cursor cursor = new ClipContentDao(context).dbHelper.getReadableDatabase()
                .query("clip_content", new String[]{"text"}, null, null, null, null, "timestamp")) {
            while (cursor.moveToNext()) {
                texts.add(cursor.getString(0));
            }
        }
        return texts;
    }

    private static <T> T fragment(FragmentActivity activity, Class<T> type) {
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void opensFromItsJumpShowsEditsAndDeletesClips() throws Exception {
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();
        keep("first text", 1000L);
        keep("second text", 2000L);
        copy("current text");
        // Android 9 and later: the copy is not recorded.
        assertFalse(ClipboardMonitor.getInstance(context).isClipboardEnabled());
        assertEquals(List.of("first text", "second text"), history());

        // The jump route opens the manager through the landing screen; the Advanced tab leaves the tool out.
        Intent jump = new Intent(context, LandingActivity.class).setAction("jump_feature")
                .putExtra("from_ui", "Notification").putExtra("to_feature", "clipboard_manager");
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, jump).setup().get();
        settle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        Intent toManager = shadowOf(main).getNextStartedActivity();
        assertEquals(ClipboardManagerActivity.class.getName(), toManager.getComponent().getClassName());
        main.viewPager.setCurrentItem(MainActivity.TAB_ADVANCED, false);
        settle();
        assertFalse(fragment(main, AdvancedFragment.class).secureToolsView.itemViews.containsKey("clipboard_manager"));

        ClipboardManagerActivity manager = Robolectric.buildActivity(ClipboardManagerActivity.class, toManager).setup().get();
        settle();
        assertEquals("current text", text(manager.getWindow().getDecorView(), R.id.tv_current_clipboard));
        RecyclerView list = manager.findViewById(R.id.rv_main);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, manager.findViewById(R.id.ll_enable).getVisibility());

        // Edit the current clip: the clipboard takes the new text.
        manager.findViewById(R.id.btn_edit).performClick();
        settle();
        Dialog edit = fragment(manager, ClipboardManagerActivity.EditCurrentClipDialogFragment.class).getDialog();
        ((EditText) edit.findViewById(R.id.et_clip_content)).setText("current text, edited");
        ((androidx.appcompat.app.AlertDialog) edit).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("current text, edited", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("current text, edited", text(manager.getWindow().getDecorView(), R.id.tv_current_clipboard));

        // Delete from a row's menu: the row leaves the history and the list.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        String deleted = text(row, R.id.tv_content);
        row.findViewById(R.id.iv_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(context.getString(R.string.delete), menu.getMenu().findItem(2).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(2));
        settle();
        List<String> left = new ArrayList<>(List.of("first text", "second text"));
        left.remove(deleted);
        assertEquals(left, history());
        assertEquals(1, list.getAdapter().getItemCount());

        // The other kept text opens on its own screen, and is deleted from there.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toContent = shadowOf(manager).getNextStartedActivity();
        assertEquals(ClipboardManagerContentActivity.class.getName(), toContent.getComponent().getClassName());
        ClipboardManagerContentActivity content = Robolectric.buildActivity(ClipboardManagerContentActivity.class, toContent).setup().get();
        assertEquals(left.get(0), text(content.getWindow().getDecorView(), R.id.tv_content));
        content.findViewById(R.id.btn_delete).performClick();
        settle();
        assertTrue(content.isFinishing());
        assertEquals(List.of(), history());

        // Settings: with the monitor off, the manager offers to switch it on again.
        manager.<TitleBar>findViewById(R.id.title_bar).buttonsView.getChildAt(0).performClick();
        Intent toSettings = shadowOf(manager).getNextStartedActivity();
        assertEquals(ClipboardManagerSettingsActivity.class.getName(), toSettings.getComponent().getClassName());
        ClipboardManagerSettingsActivity settings = Robolectric.buildActivity(ClipboardManagerSettingsActivity.class, toSettings).setup().get();
        ToggleThinkItem monitor = (ToggleThinkItem) settings.<ThinkList>findViewById(R.id.tl_main).getAdapter().getItem(0);
        assertTrue(monitor.isToggleOn());
        monitor.toggleButton.performClick();
        assertFalse(monitor.isToggleOn());
        ClipboardManagerActivity again = Robolectric.buildActivity(ClipboardManagerActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_enable).getVisibility());
    }

    @Test
    public void clearEmptiesOnlyTheClipboardAndClearAllTheHistory() throws Exception {
        keep("kept text", 1000L);
        copy("current text");
        ClipboardManagerActivity manager = Robolectric.buildActivity(ClipboardManagerActivity.class).setup().get();
        settle();
        assertEquals("current text", text(manager.getWindow().getDecorView(), R.id.tv_current_clipboard));

        // "Clear" empties the clipboard; the history keeps its text and gains no blank entry.
        manager.findViewById(R.id.btn_clear).performClick();
        settle();
        assertEquals(null, clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals(context.getString(R.string.text_no_clipboard_content), text(manager.getWindow().getDecorView(), R.id.tv_current_clipboard));
        assertFalse(manager.findViewById(R.id.btn_clear).isEnabled());
        assertEquals(List.of("kept text"), history());

        // "Clear all" (in the title bar's menu), once confirmed, deletes the history too.
        manager.<TitleBar>findViewById(R.id.title_bar).moreView.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(context.getString(R.string.clear_all), menu.getMenu().getItem(0).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        settle();
        Dialog confirm = fragment(manager, ClipboardManagerActivity.ClearAllConfirmDialogFragment.class).getDialog();
        ((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(List.of(), history());
        assertEquals(View.VISIBLE, manager.findViewById(R.id.v_empty_view).getVisibility());
    }
}
