package appname;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import common.Logger;
import database.PackageToNameDao;

/**
 * Records the name of every installed app in the package-to-name table (so files an app leaves
 * behind can still be named after it is removed). When done it runs its listener.
 */
public class AppNameScanTask extends AsyncTask<Void, Void, Integer> {
    public static final Logger logger = new Logger("AppNameScanTask");

    public final Context context;
    public Runnable listener;

    public AppNameScanTask(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        PackageManager pm = context.getPackageManager();
        SQLiteDatabase db = new PackageToNameDao(context).dbHelper.getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (ApplicationInfo info : pm.getInstalledApplications(0)) {
                ContentValues values = new ContentValues();
                values.put("package_name", info.packageName);
                values.put("app_name", String.valueOf(info.loadLabel(pm)));
                if (db.insertWithOnConflict("package_to_name", null, values, SQLiteDatabase.CONFLICT_REPLACE) >= 0) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        logger.debug("App names recorded: " + count);
        return count;
    }

    @Override
    protected void onPostExecute(Integer count) {
        if (listener != null) {
            listener.run();
        }
    }
}
