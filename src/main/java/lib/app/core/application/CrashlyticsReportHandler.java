package lib.app.core.application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import logging.CrashReporter;

/** Hands the exceptions reported through {@link CrashReporter} to Crashlytics. */
public class CrashlyticsReportHandler implements CrashReporter.ReportHandler {
    public final FirebaseCrashlytics crashlytics;

    public CrashlyticsReportHandler(FirebaseCrashlytics crashlytics) {
        this.crashlytics = crashlytics;
    }

    @Override
    public void report(Throwable throwable) {
        crashlytics.recordException(throwable);
    }
}
