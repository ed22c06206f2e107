package app.notification2;

import android.content.Context;

import app.db.BaseDbHelper;

/**
 * Database of the notification cleaner (notification_clean.db): the cleaned notifications and
 * the per-app settings.
 */
public final class TelsaRaDatabase extends BaseDbHelper {
    private static volatile TelsaRaDatabase instance;

    private TelsaRaDatabase(Context context) {
        super(context, "notification_clean.db", 1);
    }

    public static TelsaRaDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (TelsaRaDatabase.class) {
                if (instance == null) {
                    instance = new TelsaRaDatabase(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onRegisterTables() {
        addTable(new NotificationManageTableCreator());
        addTable(new TelsaRaConfigTableCreator());
    }

    @Override
    public void onRegisterViews() {
    }
}
