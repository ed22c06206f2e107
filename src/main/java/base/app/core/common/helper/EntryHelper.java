package base.app.core.common.helper;

import android.content.Context;

import app.theme.ThemeColorManager;

/** The entry screen's protection state: the app's status (0 danger, 1 warning, 2 safe). */
public class EntryHelper {

    public static int getEntryState(Context context) {
        return ThemeColorManager.getInstance(context).state;
    }
}
