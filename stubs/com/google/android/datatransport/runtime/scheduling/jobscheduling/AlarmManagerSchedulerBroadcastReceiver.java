// Stand-in for Google's datatransport alarm receiver (transport-runtime, not used: it uploads to
// Google's servers). With nothing queued, the alarm has no work.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives the upload alarm; a is the (empty) completion callback of an upload round. */
public class AlarmManagerSchedulerBroadcastReceiver extends BroadcastReceiver {
    public static final Runnable a = () -> {
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        a.run();
    }
}
