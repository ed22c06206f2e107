/*
 * Builds one AppUsageSummary from the system's daily usage buckets, covering the 24 hours before
 * now, and emits it to a CreateStream subscriber. AppDiaryController.fillUsage fills the summary.
 * When UsageStatsManager is unavailable, the unfilled summary is still emitted and the stream
 * completes.
 */
package com.alsato.security.appdiary.ui.presenter;

import android.app.usage.UsageStatsManager;
import android.content.Context;

import model.AppUsageSummary;

import contract.AppUsageView;

import diary.AppDiaryController;

import streams.CreateStream;

import java.util.Calendar;

import sources.StreamSource;

public final class TodayUsageSource implements StreamSource<AppUsageSummary> {

    /**
     * The source uses this view only to obtain a Context for AppDiaryController.
     */
    public final AppUsageView usageView;

    public TodayUsageSource(AppUsageView usageView) {
        this.usageView = usageView;
    }

    @Override
    public final void subscribe(CreateStream.Emitter aSource) {
        AppDiaryController appDiary = AppDiaryController.getInstance(usageView.getContext());
        AppUsageSummary summary = new AppUsageSummary();
        // Usage of the last day
        Calendar calendar = Calendar.getInstance();
        // This is one calendar day back from now, not midnight. For example, at 15:00 the query
        // runs from 15:00 the previous day until now.
        calendar.add(Calendar.DATE, -1);
        Context context = appDiary.context;
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // Without the service, the error is logged instead of failing the stream, so the view
        // still receives an empty summary.
        if (usageStatsManager == null) {
            AppDiaryController.logger.error("Fail to get UsageStatsManager", null);
        } else {
            AppDiaryController.fillUsage(context, summary, usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, calendar.getTimeInMillis(), System.currentTimeMillis()));
        }
        // Exactly one value is emitted, followed by completion.
        aSource.onNext(summary);
        aSource.onComplete();
    }
}
