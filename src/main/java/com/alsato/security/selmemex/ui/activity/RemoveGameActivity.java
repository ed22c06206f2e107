/*
 * Lets the user pick games to take off the booster list in a three-column grid. The adapter is put
 * into selection mode from the start. The remove button stays disabled until RemoveButtonListener,
 * installed as the adapter's selection listener, reacts to choices. Clicks on the button go to
 * RemoveGameClickListener. The bound presenter delivers the list through showGameAppList, and
 * showEmpty closes the screen.
 */
package com.alsato.security.selmemex.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;

import base.BaseMvpActivity;

import com.alsato.security.antivirus.R;
import com.alsato.security.selmemex.model.GameApp;
import com.alsato.security.selmemex.ui.presenter.RemoveGamePresenter;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import zalmenia.SelectableAppAdapter;

import app.selmemex.view.GameAppLoadView;
import app.selmemex.view.GameAppSetView;

import gamelistener.RemoveButtonListener;
import gamelistener.RemoveGameBackListener;
import gamelistener.RemoveGameClickListener;

import mvpbinding.BindPresenter;

import java.util.List;

import selection.SelectableAdapter;

@BindPresenter(RemoveGamePresenter.class)
public class RemoveGameActivity extends BaseMvpActivity<GameAppSetView> implements GameAppLoadView
{
    /**
     * The adapter's app listener; it has no methods of its own.
     */
    public final RemoveGameListener adapterListener = new RemoveGameListener();
    public SelectableAppAdapter adapter;
    public ProgressBar loadingBar;

    @Override
    public void showLoading()
    {
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGameAppList(List<GameApp> apps)
    {
        // Selections are cleared because the list behind them has been replaced.
        loadingBar.setVisibility(View.GONE);
        // The adapter holds the passed list itself rather than a copy.
        adapter.apps = apps;
        adapter.selectedApps.clear();
        adapter.notifyDataSetChanged();
    }

    /** The selected games were removed: this screen closes, and the games screen reloads its list on start. */
    @Override
    public void showEmpty()
    {
        finish();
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
        setContentView(R.layout.activity_remove_games);

        TitleBar titleBar = findViewById(R.id.title_bar);

        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_remove_games);
        configure.setBackButtonListener(new RemoveGameBackListener(this));
        configure.apply();

        ThinkRecyclerView rvGames = findViewById(R.id.rv_apps);
        adapter = new SelectableAppAdapter(this);
        adapter.listener = adapterListener;
        // Turn on selection mode and notify the current selection listener
        if (!adapter.selectionMode)
        {
            adapter.selectionMode = true;
            // The remove-button listener is assigned only further down, so this notification
            // reaches only the adapter's initial listener, if it has one.
            SelectableAdapter.SelectionListener selectionListener = adapter.selectionListener;
            if (selectionListener != null)
            {
                selectionListener.onSelectionChanged();
            }
        }
        // Three columns for the app grid.
        rvGames.setLayoutManager(new GridLayoutManager(this, 3));
        rvGames.setAdapter(adapter);
        rvGames.setHasFixedSize(true);
        Button btnRemove = findViewById(R.id.btn_remove);
        btnRemove.setOnClickListener(new RemoveGameClickListener(this));
        // The button starts disabled, because the selection listener has not yet run for an empty
        // selection.
        btnRemove.setEnabled(false);
        loadingBar = findViewById(R.id.cpb_loading);
        // From here on, selection changes go to RemoveButtonListener, which is given the button to
        // update.
        adapter.selectionListener = new RemoveButtonListener(this, btnRemove);

        getPresenter().hideProgress();
    }

}
