/*
 * Database helper for screenshot_clean.db at version 1, registering the screenshot recycle bin
 * table as its only table and no views. getInstance hands out one shared instance, created lazily
 * under a class lock.
 */
package app.screenshot;

import android.content.Context;

import app.db.BaseDbHelper;

/**
 * 处理图片清理的数据库
 */
public final class CalvoViaDatabase extends BaseDbHelper {

    public static volatile CalvoViaDatabase INSTANCE;

    public CalvoViaDatabase(Context context) {
        super(context, "screenshot_clean.db", 1);
    }

    static CalvoViaDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (CalvoViaDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CalvoViaDatabase(context);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void onRegisterTables() {
        addTable(new ScreenshotRecycleBinTableCreator());
    }

    @Override
    public void onRegisterViews() {
    }

}
