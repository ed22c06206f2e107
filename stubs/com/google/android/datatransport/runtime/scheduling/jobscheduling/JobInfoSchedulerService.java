// Stand-in for Google's datatransport upload job (transport-runtime, not used: it uploads to
// Google's servers). With nothing queued, each job finishes at once.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

/** The scheduled upload job; there are no queued events here, so it reports no work. */
public class JobInfoSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
