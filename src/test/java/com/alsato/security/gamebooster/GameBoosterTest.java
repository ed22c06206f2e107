package com.alsato.security.gamebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.adtiny.core.InterstitialAdActivity;
import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.main.ui.view.AdvancedToolsGridView;
import com.alsato.security.selmemex.model.GameApp;
import com.alsato.security.selmemex.ui.activity.AddGameActivity;
import com.alsato.security.selmemex.ui.activity.RemoveGameActivity;
import com.alsato.security.selmemex.ui.activity.SelmeMexAnimActivity;
import com.alsato.security.selmemex.ui.activity.SelmeMexMainActivity;
import com.welvelix.common.ui.view.TitleBar;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import app.home.AdvancedFragment;
import dao.GameBoostDao;
import evvator.ZalmeNiaManager;
import zalmenia.GameListAdapter;

/**
 * The game booster, from the advanced grid: the installed games are found on the first start, games
 * are added and removed, a game is boosted and launched, the games shortcut is pinned.
 */
@RunWith(RobolectricTestRunner.class)
public class GameBoosterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();
        ShadowEnvironment.addExternalDir("sdcard");
        // The manager and the database helper keep the context of an earlier test's application.
        ZalmeNiaManager.instance = null;
        Field helper = GameBoostDao.class.getDeclaredField("sharedHelper");
        helper.setAccessible(true);
        helper.set(null, null);
        install("com.example.racer", "Racer", true);
        install("com.example.chess", "Chess", false);
    }

    @Test
    public void gamesAreFoundAddedAndRemoved() {
        ActivityController<SelmeMexMainActivity> controller = openFromAdvancedGrid();
        SelmeMexMainActivity screen = controller.get();
        // Only Racer is flagged a game.
        awaitUntil(() -> screen.adapter.games != null && screen.adapter.games.size() == 1);
        assertEquals(List.of("Racer"), gameNames(screen));

        // Add: Chess is offered (Racer is listed already) and added.
        rows(screen).get(0).findViewById(R.id.tv_add).performClick();
        AddGameActivity add = follow(shadowOf(screen).getNextStartedActivity(), AddGameActivity.class);
        awaitUntil(() -> add.adapter.apps != null);
        RecyclerView addList = layOut(add.findViewById(R.id.rv_apps));
        assertEquals(1, addList.getChildCount());
        assertEquals("Chess", ((TextView) addList.getChildAt(0).findViewById(R.id.tv_label)).getText().toString());
        addList.getChildAt(0).findViewById(R.id.btn_add).performClick();
        awaitUntil(() -> add.adapter.apps.isEmpty());
        controller.pause().stop().restart().resume();
        awaitUntil(() -> screen.adapter.games.size() == 2);

        // Remove: a long press opens the remove screen; Chess is chosen and removed.
        rows(screen).get(1).performLongClick();
        RemoveGameActivity remove = follow(shadowOf(screen).getNextStartedActivity(), RemoveGameActivity.class);
        awaitUntil(() -> remove.adapter.apps != null && remove.adapter.apps.size() == 2);
        RecyclerView removeList = layOut(remove.findViewById(R.id.rv_apps));
        for (int i = 0; i < removeList.getChildCount(); i++) {
            if ("Chess".equals(((TextView) removeList.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                removeList.getChildAt(i).performClick();
            }
        }
        assertTrue(remove.findViewById(R.id.btn_remove).isEnabled());
        remove.findViewById(R.id.btn_remove).performClick();
        awaitUntil(remove::isFinishing);
        controller.pause().stop().restart().resume();
        awaitUntil(() -> screen.adapter.games.size() == 1);
        assertEquals(List.of("Racer"), gameNames(screen));

        // A game uninstalled meanwhile leaves the list: the empty view shows.
        shadowOf(app.getPackageManager()).deletePackage("com.example.racer");
        controller.pause().stop().restart().resume();
        awaitUntil(() -> screen.adapter.games.isEmpty());
        RecyclerView list = screen.findViewById(R.id.rv_games);
        assertTrue(list.getChildViewHolder(rows(screen).get(1)) instanceof GameListAdapter.EmptyViewHolder);
    }

    @Test
    public void aTappedGameIsBoostedThenLaunchedAndTheShortcutIsPinned() {
        SelmeMexMainActivity screen = openFromAdvancedGrid().get();
        awaitUntil(() -> screen.adapter.games != null && screen.adapter.games.size() == 1);

        rows(screen).get(1).performClick();
        Intent boost = shadowOf(screen).getNextStartedActivity();
        SelmeMexAnimActivity anim = follow(boost, SelmeMexAnimActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // The boost screen closes behind its interstitial once the game is launched.
        assertEquals(InterstitialAdActivity.class.getName(), shadowOf(anim).getNextStartedActivity().getComponent().getClassName());
        Intent launch = shadowOf(anim).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.racer", "com.example.racer.Main"), launch.getComponent());
        assertTrue(anim.isFinishing());

        // The title button offers the shortcut; "create" pins it and the offer is not made again.
        TitleBar titleBar = screen.findViewById(R.id.title_bar);
        titleBar.moreView.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(app.getString(R.string.desc_create_game_shortcut), menu.getMenu().getItem(0).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        idle();
        DialogFragment offer = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("SuggestCreateGameShortcutDialogFragment");
        offer.getDialog().findViewById(R.id.btn_create).performClick();
        idle();
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("game", pinned.get(0).getId());
        assertEquals("game_assistant", pinned.get(0).getIntent().getStringExtra("to_feature"));
        assertFalse(app.getSharedPreferences("game_booster", Context.MODE_PRIVATE).getBoolean("should_create_game_shortcut", true));
    }

    @Test
    public void aGameInstalledWhileTheAdvancedTabShowsMarksTheGameBooster() {
        app.getSharedPreferences("game_booster", Context.MODE_PRIVATE).edit().putBoolean("has_opened_game_boost", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(MainActivity.TAB_ADVANCED, false);
        awaitUntil(() -> app.getSharedPreferences("game_booster", Context.MODE_PRIVATE).getBoolean("has_init_games", false));
        idle();
        View redDot = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AdvancedFragment) redDot = ((AdvancedToolsGridView.ToolItem) ((AdvancedFragment) f).optimizationToolsView.itemViews.get("game_assistant").getTag()).redDotView;
        }
        assertEquals(View.GONE, redDot.getVisibility());

        install("com.example.kart", "Kart", true);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.kart")));
        View dot = redDot;
        awaitUntil(() -> dot.getVisibility() == View.VISIBLE);
    }

    // ---- helpers ----

    private void install(String pkg, String label, boolean game) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = game ? ApplicationInfo.FLAG_IS_GAME : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private ActivityController<SelmeMexMainActivity> openFromAdvancedGrid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(MainActivity.TAB_ADVANCED, false);
        // The first start looks for the installed games.
        awaitUntil(() -> app.getSharedPreferences("game_booster", Context.MODE_PRIVATE).getBoolean("has_init_games", false));
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AdvancedFragment) ((AdvancedFragment) f).optimizationToolsView.itemViews.get("game_assistant").performClick();
        }
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SelmeMexMainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SelmeMexMainActivity.class, intent).setup();
    }

    private static <T extends android.app.Activity> T follow(Intent intent, Class<T> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static List<View> rows(SelmeMexMainActivity screen) {
        RecyclerView list = layOut(screen.findViewById(R.id.rv_games));
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static List<String> gameNames(SelmeMexMainActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_games);
        List<String> names = new ArrayList<>();
        for (View row : rows(screen)) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(row);
            if (holder instanceof GameListAdapter.GameItemViewHolder) names.add(((GameListAdapter.GameItemViewHolder) holder).name.getText().toString());
        }
        return names;
    }

    private static <V extends View> V layOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
        return view;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitUntil(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
    }
}
