package locktask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import app.applock.ui.DisguiseLockCallback;
import app.lock.security.AppLockHelper;

import lockcontract.DisguiseLockView;

import lockcore.DisguiseController;

import lockmodel.AppLockInfo;

/**
 * Loads the locked apps (with their disguise flag) for the disguise lock screen and shows them.
 */
public final class LoadDisguiseLockTask extends AsyncTask<Void, Void, List<AppLockInfo>> {
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public DisguiseController.Listener listener;

    public LoadDisguiseLockTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected List<AppLockInfo> doInBackground(Void... voids) {
        ArrayList<AppLockInfo> apps = AppLockHelper.getInstance(context).getLockedApps();
        for (AppLockInfo info : apps) {
            model.AppEntry entry = new model.AppEntry(info.packageName);
            entry.loadLabel(context);
            info.appName = entry.label;
        }
        return apps;
    }

    @Override
    protected void onPostExecute(List<AppLockInfo> apps) {
        DisguiseController.Listener l = listener;
        if (l instanceof DisguiseLockCallback) {
            DisguiseLockView view = ((DisguiseLockCallback) l).presenter.view;
            if (view != null) {
                view.showAppList(apps);
            }
        }
    }
}
