package applock.ui.adapter;

/**
 * A titled group of the add-app-lock list.
 */
public abstract class AppItem {
    public String name;

    public abstract int getAppCount();
}
