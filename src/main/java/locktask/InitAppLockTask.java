package locktask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.lock.security.RecommendedLockApps;

import model.AppEntry;

/**
 * Lists the launchable apps (without this app), recommended ones first, and the recommended ones
 * that are installed.
 */
public final class InitAppLockTask extends AsyncTask<Void, Void, Object[]> {
    /** Told before and after loading. */
    public interface Listener {
        void onLoadStart();

        void onLoaded(ArrayList<AppEntry> allApps, HashSet<AppEntry> recommendedApps);
    }

    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public Listener listener;

    public InitAppLockTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onLoadStart();
        }
    }

    @Override
    protected Object[] doInBackground(Void... voids) {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(launcher, 0);
        HashSet<String> seen = new HashSet<>();
        ArrayList<AppEntry> apps = new ArrayList<>();
        for (ResolveInfo info : infos) {
            String pkg = info.activityInfo.packageName;
            if (pkg.equals(context.getPackageName()) || !seen.add(pkg)) {
                continue;
            }
            AppEntry entry = new AppEntry(pkg);
            entry.loadLabel(context);
            apps.add(entry);
        }
        HashSet<AppEntry> recommended = new HashSet<>();
        for (Object o : RecommendedLockApps.getInstance(context).loadRecommendedLockApps()) {
            if (seen.contains(((AppEntry) o).packageName)) {
                recommended.add((AppEntry) o);
            }
        }
        Collections.sort(apps, (a, b) -> {
            boolean ra = recommended.contains(a);
            boolean rb = recommended.contains(b);
            if (ra != rb) {
                return ra ? -1 : 1;
            }
            return a.label.compareToIgnoreCase(b.label);
        });
        return new Object[]{apps, recommended};
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object[] result) {
        if (listener != null) {
            listener.onLoaded((ArrayList<AppEntry>) result[0], (HashSet<AppEntry>) result[1]);
        }
    }
}
