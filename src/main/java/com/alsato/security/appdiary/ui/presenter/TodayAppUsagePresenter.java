/*
 * Loads the last day's app usage for the bound AppUsageView off the main thread and hands the
 * result to showUsage. If usage access is missing when the view binds, the load is deferred
 * through loadPending until an onResume finds access granted. onDestroy disposes any load still
 * running.
 */
package com.alsato.security.appdiary.ui.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import tasks.TaskHandle;

import handles.HandleHelper;

import helper.AppDiaryHelper;

import mvpview.BasePresenterView;

import mvp.BasePresenter;

import functions.ValueConsumer;

import streams.CreateStream;

import schedulers.SchedulerPool;

import mainthread.MainThreadScheduler;

import contract.AppUsageView;

import model.AppUsageSummary;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
public class TodayAppUsagePresenter extends BasePresenter {

    public TaskHandle disposable;
    /**
     * Set when binding happened without usage access. It is cleared when onResume finally starts
     * the load.
     */
    public boolean loadPending = false;

    @Override
    public final void onDestroy() {
        // Disposing stops a running load from delivering a result after the presenter is
        // destroyed.
        if (disposable != null && (!disposable.isDisposed())) {
            HandleHelper.dispose(disposable);
            disposable = null;
        }
    }

    @Override
    public final void onResume() {
        AppUsageView usageView = (AppUsageView) view;
        if (usageView == null) {
            return;
        }
        if (loadPending && AppDiaryHelper.hasUsageAccess(usageView.getContext())) {
            // The flag is cleared before loading so later resumes do not start the load again.
            loadPending = false;
            loadUsage();
        }
    }

    @Override
    public final void onBindView(BasePresenterView bindFragment) {
        if (!AppDiaryHelper.hasUsageAccess(((AppUsageView) bindFragment).getContext())) {
            loadPending = true;
            return;
        }
        loadUsage();
    }

    public final void loadUsage() {
        AppUsageView usageView = (AppUsageView) view;
        if (usageView == null) {
            return;
        }
        // TodayUsageSource runs on the io scheduler and the summary arrives on the main thread.
        // The view is read again there because it may have been detached in between.
        disposable = new CreateStream<>(new TodayUsageSource(usageView)).subscribeOn(SchedulerPool.io).observeOn(MainThreadScheduler.get()).subscribe(new ValueConsumer() {
            @Override
            public final void accept(Object summary) throws Exception {
                AppUsageView usageView = (AppUsageView) TodayAppUsagePresenter.this.view;
                if (usageView != null) {
                    usageView.showUsage((AppUsageSummary) summary);
                }
            }
        });
    }
}
