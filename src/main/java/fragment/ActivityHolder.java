package fragment;

import applock.ui.adapter.ProtectedAppsAdapter;

/**
 * The locked-apps list's listener: the tab fragment that shows it, whose presenter handles the
 * list's header action.
 */
public class ActivityHolder implements ProtectedAppsAdapter.ProtectedAppsListener {
    public final HolderFragment fragment;

    public ActivityHolder(HolderFragment fragment) {
        this.fragment = fragment;
    }
}
