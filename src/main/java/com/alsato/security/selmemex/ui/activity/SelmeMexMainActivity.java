/*
 * Main game-boost screen: a grid of the user's games, a title button to create a shortcut, and a
 * banner ad. Each onStart asks the bound presenter to reload the games, and it shows an
 * interstitial. The presenter fills the grid through showSearchResults. Back goes through
 * tryShowCreateShortcutDialog, which can stop the exit once by showing a dialog suggesting a
 * shortcut; that dialog reads its "shud_cancel_finish" argument. On a fresh creation, the
 * "game_booster" preferences record that the screen was opened and that no new-game reminder is
 * needed.
 */
package com.alsato.security.selmemex.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import base.BaseMvpActivity;

import app.anim.ActionClickListener;
import app.anim.ActivityClickListener;
import app.anim.ViewClickListener;

import com.adtiny.core.AdHelper;
import com.alsato.security.antivirus.R;
import com.alsato.security.selmemex.model.GameApp;
import com.alsato.security.selmemex.ui.presenter.SelmeMexMainPresenter;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import common.Logger;

import app.deeplink.JumpIntentRouter;

import zalmenia.GameListAdapter;

import app.selmemex.view.GameAppSearchView;
import app.selmemex.view.GameAppSelectView;

import gamelistener.GameSpanSizeLookup;

import app.ads.DispatchCallback;

import mvpbinding.BindPresenter;

import java.util.ArrayList;

@BindPresenter(SelmeMexMainPresenter.class)
public class SelmeMexMainActivity extends BaseMvpActivity<GameAppSelectView> implements GameAppSearchView
{
    public static final Logger log = new Logger("SelmeMexMainActivity");

    /**
     * Shared by the adapter so that item actions reach this activity.
     */
    public final GameListAdapter.GameListListener adapterListener = new AdapterListener(this);
    /**
     * Loaded in onCreate and destroyed in onDestroy.
     */
    public AdHelper.BannerAd bannerAd;
    public GameListAdapter adapter;

    /**
     * Returns true when back may proceed. It returns false after showing the shortcut dialog,
     * which happens only while the preference allows it (missing preferences count as allowed) and
     * the grid holds at least one game.
     */
    public boolean tryShowCreateShortcutDialog()
    {
        SharedPreferences sharedPreferences = this.getSharedPreferences("game_booster", 0);
        // With no preferences object, the dialog is treated as wanted.
        boolean should = sharedPreferences == null || sharedPreferences.getBoolean("should_create_game_shortcut", true);
        if (should)
        {
            int gameCount = (adapter.games == null) ? 0 : adapter.games.size();
            if (gameCount > 0)
            {
                int defaultValue = SuggestCreateGameShortcutDialog.DEFAULT_VALUE;
                Bundle arg = new Bundle();
                // Read back by the dialog into cancelFinish.
                arg.putBoolean("shud_cancel_finish", true);
                SuggestCreateGameShortcutDialog dialog = new SuggestCreateGameShortcutDialog();
                dialog.setArguments(arg);
                dialog.showSafely(this, "SuggestCreateGameShortcutDialogFragment");
                // The back press is consumed, so the activity stays open behind the dialog.
                return false;
            }
        }
        return true;
    }

    @Override
    public void showSearchResults(ArrayList<GameApp> games)
    {
        adapter.games = games;
        // The expander appears only for more than six games. With 10 games both flags are true and
        // expandedGames is a view of the first 6. With 6 or fewer, both flags are false and
        // expandedGames keeps its earlier value.
        boolean canExpand = games != null && games.size() > 6;
        adapter.showExpander = canExpand;
        adapter.expanded = canExpand;
        if (canExpand)
        {
            // subList is backed by games, so it reflects that list rather than a copy.
            adapter.expandedGames = adapter.games.subList(0, 6);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public Context getContext()
    {
        return this;
    }

    @Override
    public void onBackPressed()
    {
        // The default back handling runs only when no dialog took over.
        if (tryShowCreateShortcutDialog())
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_boost_main);

        TitleBar titleBar = findViewById(R.id.title_bar);

        ArrayList<TitleBar.TitleButton> titleButtons = new ArrayList<>();
        // Single right-side title button; its click is handled by DispatchCallback for this
        // activity.
        final TitleBar.TitleButton createShortcutButton = new TitleBar.TitleButton(
                new TitleBar.ButtonIcon(),
                new TitleBar.ButtonText(R.string.desc_create_game_shortcut),
                new DispatchCallback(this, 7));
        titleButtons.add(createShortcutButton);

        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_game_boost);
        // The buttons are set on the title bar directly, before apply() draws them.
        configure.titleBar.rightButtons = titleButtons;
        configure.setButtonsVisible(true);
        configure.setBackButtonListener(new ActivityClickListener(this, 6));
        configure.apply();

        ThinkRecyclerView rvGames = findViewById(R.id.rv_games);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        GameSpanSizeLookup spanSizeLookup = new GameSpanSizeLookup(this, gridLayoutManager);
        // Lets the lookup give cells different spans within the three-column grid.
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        rvGames.setLayoutManager(gridLayoutManager);
        adapter = new GameListAdapter(this);
        adapter.listener = adapterListener;
        rvGames.setAdapter(adapter);
        // With no item animator, notifyDataSetChanged redraws the grid without change animations.
        rvGames.setItemAnimator(null);
        // Only on a fresh launch, not when the activity is recreated from saved state.
        if (savedInstanceState == null)
        {
            SharedPreferences sharedPreferences = this.getSharedPreferences("game_booster", 0);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null)
            {
                editor.putBoolean("has_opened_game_boost", true);
                editor.apply();
            }
            // A second editor on the same preferences file; both writes are applied
            // asynchronously.
            sharedPreferences = this.getSharedPreferences("game_booster", 0);
            editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null)
            {
                editor.putBoolean("should_remind_new_games", false);
                editor.apply();
            }
        }

        JumpIntentRouter.prepareIntent(getIntent());

        // The returned handle is kept so onDestroy can release the banner.
        bannerAd = AdHelper.getInstance().loadBannerAd(new androidx.core.view.inputmethod.MultiInterfaceCallback(this, 9));
    }

    @Override
    public void onDestroy()
    {
        // Releases the banner when the screen goes away.
        if (bannerAd != null)
        {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Each start reloads the boosted games (they may have changed on the add/remove screens)
        // before the interstitial is shown.
        getPresenter().loadInstalledGames();
        JumpIntentRouter.prepareIntent(getIntent());
        AdHelper.getInstance().showInterstitialAd(this, "I_SelmeMex", null);
    }

    public static class SuggestCreateGameShortcutDialog extends BaseDialogFragment<SelmeMexMainActivity>
    {
        /**
         * Set to 0 in the static block; tryShowCreateShortcutDialog only reads it into an unused
         * local.
         */
        public static final int DEFAULT_VALUE;

        /**
         * Taken from the "shud_cancel_finish" argument; false when there are no arguments or the
         * key is absent.
         */
        public boolean cancelFinish;

        static
        {
            DEFAULT_VALUE = 0;
        }

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            android.os.BaseBundle arguments = getArguments();
            if (arguments != null)
            {
                cancelFinish = arguments.getBoolean("shud_cancel_finish", false);
            }

            // Inflated with no parent, because the dialog builder takes the view as its content.
            @SuppressLint("InflateParams") View root = View.inflate(getContext(), R.layout.dialog_suggest_create_game_boost_shortcut, null);
            Button btnCancel = root.findViewById(R.id.btn_cancel);
            Button btnCREATE = root.findViewById(R.id.btn_create);

            // Cancel and Create get separate listeners, each bound to this dialog.
            btnCancel.setOnClickListener(new ViewClickListener(this, 6));
            btnCREATE.setOnClickListener(new ActionClickListener(this, 8));

            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getContext());
            builder.layoutType = 8;
            builder.contentView = root;

            return builder.create();
        }
    }

    /** The game list's listener, bound to this screen (the adapter starts screens from its activity). */
    public static class AdapterListener implements GameListAdapter.GameListListener {
        /**
         * The screen whose adapter uses this listener.
         */
        public final SelmeMexMainActivity activity;

        public AdapterListener(SelmeMexMainActivity activity) {
            this.activity = activity;
        }
    }
}
