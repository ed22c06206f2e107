package applock.ui.adapter;

import java.util.ArrayList;

public class AppListSection extends AppItem {
    public ArrayList apps;

    @Override
    public final int getAppCount() {
        ArrayList apps = this.apps;
        return apps != null ? apps.size() : 0;
    }
}
