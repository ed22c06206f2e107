/*
 * Keeps a main-screen reminder indicator in step with stored game preferences and with game
 * install and removal events. onStart works out the starting state from the "game_booster"
 * preferences, pushes it to the view and subscribes to the default EventBus. onStop unsubscribes,
 * so events reach the view only between the two calls. Every entry point returns early when no
 * view is attached.
 */
package com.alsato.security.main.ui.presenter;

import gameevent.NewGameInstallEvent;
import gameevent.NewGameRemoveEvent;

import android.content.Context;
import android.content.SharedPreferences;

import zalmenia.ui.ZalmeNiaMainView;

import mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import logging.Logger2;

public class AdvancedPresenter extends BasePresenter<ZalmeNiaMainView> {
    private static final Logger2 log = Logger2.create(AdvancedPresenter.class);

    @Override
    public final void onStart() {
        boolean hasNewGames;
        ZalmeNiaMainView zalmeNiaMainView = this.view;
        if (zalmeNiaMainView == null) {
            return;
        }
        Context context = zalmeNiaMainView.getContext();
        zalmeNiaMainView.refreshGames();
        SharedPreferences shouldRemindNewGamesSp = context.getSharedPreferences("game_booster", 0);
        // Precedence: a true should_remind_new_games wins outright; otherwise a prior open of the
        // booster turns the reminder off; otherwise the result follows has_init_games. Example:
        // remind false, opened false, init true gives true.
        boolean shouldRemindForNewGames = shouldRemindNewGamesSp != null && shouldRemindNewGamesSp.getBoolean("should_remind_new_games", false);
        if (shouldRemindForNewGames) {
            hasNewGames = true;
        } else {
            SharedPreferences hasOpenedZalmeNiaSp = context.getSharedPreferences("game_booster", 0);
            boolean hasOpenedZalmeNia = hasOpenedZalmeNiaSp != null && hasOpenedZalmeNiaSp.getBoolean("has_opened_game_boost", false);
            if (hasOpenedZalmeNia) {
                hasNewGames = false;
            } else {
                SharedPreferences hasInitGamesSp = context.getSharedPreferences("game_booster", 0);
                boolean hasInitGames = hasInitGamesSp != null && hasInitGamesSp.getBoolean("has_init_games", false);
                hasNewGames = hasInitGames;
            }
        }
        zalmeNiaMainView.setReminderEnabled(hasNewGames);
        // The isRegistered check lets onStart run again without an onStop in between, since
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewGameInstallEvent(NewGameInstallEvent event) {
        ZalmeNiaMainView zalmeNiaMainView = this.view;
        if (zalmeNiaMainView == null) {
            return;
        }
        Context context = zalmeNiaMainView.getContext();
        SharedPreferences sisfinsg_sp = context.getSharedPreferences("main", 0);
        // A missing preference file and an unset flag both count as allowed, so installs switch
        // the indicator on by default; only a stored false makes this event do nothing.
        boolean shouldCheck = sisfinsg_sp == null || sisfinsg_sp.getBoolean("should_check_to_show_indicator_for_new_games", true);
        if (shouldCheck) {
            zalmeNiaMainView.setReminderEnabled(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewGameRemoveEvent(NewGameRemoveEvent event) {
        ZalmeNiaMainView zalmeNiaMainView = this.view;
        if (zalmeNiaMainView == null) {
            return;
        }
        Context context = zalmeNiaMainView.getContext();
        SharedPreferences sisfinsg_sp = context.getSharedPreferences("main", 0);
        // Same gate as the install handler; any removal clears the indicator outright, without
        // checking whether other new games remain.
        boolean shouldCheck = sisfinsg_sp == null || sisfinsg_sp.getBoolean("should_check_to_show_indicator_for_new_games", true);
        if (shouldCheck) {
            zalmeNiaMainView.setReminderEnabled(false);
        }
    }
}
