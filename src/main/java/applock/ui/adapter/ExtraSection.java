package applock.ui.adapter;

/**
 * A group of the app lock list that holds no apps (e.g. a feature entry).
 */
public final class ExtraSection extends AppItem {
    @Override
    public int getAppCount() {
        return 0;
    }
}
