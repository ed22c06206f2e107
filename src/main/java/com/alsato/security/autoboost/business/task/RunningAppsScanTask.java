package com.alsato.security.autoboost.business.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.alsato.security.phoneboost.PhoneBoostHelper;
import com.alsato.security.phoneboost.model.RunningApp;

import java.util.List;

/**
 * Scans for the apps a phone boost would stop (PhoneBoostHelper) and reports how much memory it
 * would free. When no memory could be measured (newer systems hide other apps' processes) the
 * result is in app mode: the app count is what to show.
 */
public class RunningAppsScanTask extends AsyncTask<Void, Void, List<RunningApp>> {
    public interface ScanListener {
        void onScanStart();

        void onScanComplete(long memoryToFree, boolean appMode, List<RunningApp> boostApps);
    }

    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public ScanListener listener;

    public RunningAppsScanTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onScanStart();
        }
    }

    @Override
    protected List<RunningApp> doInBackground(Void... voids) {
        return PhoneBoostHelper.getInstance(context).scanRunningApps();
    }

    @Override
    protected void onPostExecute(List<RunningApp> apps) {
        if (listener != null) {
            long memoryToFree = PhoneBoostHelper.getMemoryToFree(apps);
            listener.onScanComplete(memoryToFree, memoryToFree <= 0, apps);
        }
    }
}
