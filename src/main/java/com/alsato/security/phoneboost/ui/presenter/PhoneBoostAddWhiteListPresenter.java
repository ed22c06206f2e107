package com.alsato.security.phoneboost.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alsato.security.phoneboost.PhoneBoostHelper;
import com.alsato.security.phoneboost.model.RunningApp;

import java.util.List;

import mvp.BasePresenter;
import mvpview.BasePresenterView;

/**
 * Adding apps to the phone boost whitelist: lists the running apps a boost would stop (the apps
 * already on the whitelist are not among them) and puts the chosen ones on the whitelist, so that
 * later boosts leave them running.
 */
public class PhoneBoostAddWhiteListPresenter extends BasePresenter<PhoneBoostAddWhiteListPresenter.View> {

    /** The screen that shows the apps. */
    public interface View extends BasePresenterView {
        void showApps(List<RunningApp> apps);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Scans off the main thread and shows the result. */
    public void loadApps() {
        View view = getView();
        if (view == null) {
            return;
        }
        final Context context = view.getContext().getApplicationContext();
        new Thread(() -> {
            final List<RunningApp> apps = PhoneBoostHelper.getInstance(context).scanRunningApps();
            mainHandler.post(() -> {
                View v = getView();
                if (v != null) {
                    v.showApps(apps);
                }
            });
        }, "BoostWhiteListScan").start();
    }

    public void addToWhiteList(RunningApp app) {
        View view = getView();
        if (view == null) {
            return;
        }
        PhoneBoostHelper.getInstance(view.getContext()).addToWhitelist(app.packageName);
    }

    @Override
    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
