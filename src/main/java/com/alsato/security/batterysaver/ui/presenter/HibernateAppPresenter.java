package com.alsato.security.batterysaver.ui.presenter;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import base.app.core.networkanalysis.model.NetworkApp;
import common.Logger;
import mvp.BasePresenter;
import mvpview.BasePresenterView;

/**
 * Hibernates the chosen apps one at a time: stops the app's background processes and has the
 * screen open the app's system page, where the user force-stops it. When every app had its turn,
 * the screen is told how many were hibernated.
 */
public class HibernateAppPresenter extends BasePresenter<HibernateAppPresenter.View> {
    public static final Logger LOG = Logger.forClass(HibernateAppPresenter.class);

    /** The hibernation screen. */
    public interface View extends BasePresenterView {
        void showHibernating(NetworkApp app);

        void showHibernateDone(int count);
    }

    public final List<NetworkApp> pendingApps = new ArrayList<>();
    public int hibernatedCount;

    public void setApps(Collection<?> apps) {
        pendingApps.clear();
        if (apps != null) {
            for (Object o : apps) {
                if (o instanceof NetworkApp) {
                    pendingApps.add((NetworkApp) o);
                }
            }
        }
    }

    /** Hibernates the next app, or reports the end. */
    public void hibernateNext() {
        View view = getView();
        if (view == null) {
            return;
        }
        if (pendingApps.isEmpty()) {
            view.showHibernateDone(hibernatedCount);
            return;
        }
        NetworkApp app = pendingApps.remove(0);
        ActivityManager am = (ActivityManager) view.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        try {
            am.killBackgroundProcesses(app.packageName);
        } catch (SecurityException e) {
            LOG.w("Cannot stop " + app.packageName, e);
        }
        hibernatedCount++;
        view.showHibernating(app);
    }
}
