/*
 * Listener for the side message view that keeps a reference to the home fragment.
 */
package app.home;

import com.alsato.security.main.ui.view.SideMessageView;

public final class SideMessageListener implements SideMessageView.Listener {
    public final HomeFragment host;

    public SideMessageListener(HomeFragment fragment) {
        this.host = fragment;
    }
}
