package app.status;

import android.content.Context;

import java.util.ArrayList;

import app.permissions.Entry;

/** Supplies named status lines (for a developer or status screen). */
public interface StatusProvider {
    ArrayList<Entry> getStatuses(Context context);
}
