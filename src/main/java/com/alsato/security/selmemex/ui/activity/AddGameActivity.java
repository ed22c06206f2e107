/*
 * Shows the games that can be added to the booster list. onStart asks the bound presenter to
 * refresh each time the screen becomes visible. The presenter calls back through showLoading,
 * showGameApps and removeGameApp, which update the progress bar and the adapter's list. Add clicks
 * leave the adapter through the AdapterListener bound to this activity.
 */
package com.alsato.security.selmemex.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseMvpActivity;

import com.alsato.security.antivirus.R;
import com.alsato.security.selmemex.model.GameApp;
import com.alsato.security.selmemex.ui.presenter.AddGamePresenter;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import common.Logger;

import zalmenia.AddGameAdapter;

import app.selmemex.view.GameAppListView;
import app.selmemex.view.GameAppOperationView;

import gamelistener.AddGameBackListener;

import mvpbinding.BindPresenter;

import java.util.ArrayList;

import device.CollectionUtils2;

@BindPresenter(AddGamePresenter.class)
public class AddGameActivity extends BaseMvpActivity<GameAppOperationView> implements GameAppListView
{
    /**
     * Made once for the activity and given to the adapter in onCreate.
     */
    public final AddGameAdapter.OnAddClickListener adapterListener = new AdapterListener(this);
    public AddGameAdapter adapter;
    public ProgressBar loadingBar;

    static
    {
        Logger.create(SelmeMexMainActivity.class);
    }

    @Override
    public void removeGameApp(GameApp app)
    {
        if (app == null)
        {
            return;
        }

        if (!CollectionUtils2.isEmpty(adapter.apps))
        {
            // Removal goes through GameApp.equals, so the entry that goes is the one with the same
            // package and activity, not necessarily the same object.
            adapter.apps.remove(app);
        }
        // The list is redrawn even when nothing was removed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showGameApps(ArrayList<GameApp> apps)
    {
        loadingBar.setVisibility(View.GONE);
        // The adapter keeps the caller's list object itself, so later changes by removeGameApp act
        // on that same list.
        adapter.apps = apps;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading()
    {
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext()
    {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_games);

        TitleBar titleBar = findViewById(R.id.title_bar);

        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_add_games);
        // The back button is handled by AddGameBackListener, which gets this activity.
        configure.setBackButtonListener(new AddGameBackListener(this));
        configure.apply();

        ThinkRecyclerView rvGames = findViewById(R.id.rv_apps);
        adapter = new AddGameAdapter(this);
        adapter.listener = adapterListener;
        rvGames.setLayoutManager(new LinearLayoutManager(this));
        rvGames.setAdapter(adapter);
        // Fixed size lets the RecyclerView skip re-measuring itself when the contents change.
        rvGames.setHasFixedSize(true);
        loadingBar = findViewById(R.id.cpb_loading);
        // No progress value is ever set; the bar only spins until showGameApps hides it.
        loadingBar.setIndeterminate(true);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // The refresh runs on every start, after onCreate has built the adapter and progress bar,
        // so callbacks that touch them find them ready.
        getPresenter().refreshList();
    }

    /** The add-game list's listener, bound to this screen (the adapter adds through its presenter). */
    public static class AdapterListener implements AddGameAdapter.OnAddClickListener {
        /**
         * The screen this listener acts on.
         */
        public final AddGameActivity activity;

        public AdapterListener(AddGameActivity activity) {
            this.activity = activity;
        }
    }
}
