/*
 * Holds the positions of the package name and intercept type columns of the notification clean
 * config table, looked up once from the given Cursor.
 */
package app.notification2;

import android.database.Cursor;

import app.db.CursorHolder;
import app.notification2.model.TelsaRaConfig;

/**
 * 通知的清理设置
 */
public final class TelsaRaConfigCursor extends CursorHolder<TelsaRaConfig> {
    public final int packageNameIndex;
    public final int interceptTypeIndex;

    public TelsaRaConfigCursor(Cursor cursor) {
        super(cursor);
        packageNameIndex = cursor.getColumnIndex(TelsaRaConfigTableCreator.PACKAGE_NAME);
        interceptTypeIndex = cursor.getColumnIndex(TelsaRaConfigTableCreator.INTERCEPT_TYPE);
    }

}
