/*
 * Listener for the features grid that keeps the home fragment and a last click time starting at
 * zero.
 */
package app.home;

import com.alsato.security.main.ui.view.FeaturesGridView;

public final class FeaturesGridListener implements FeaturesGridView.Listener {
    public final HomeFragment host;
    public long lastClickTime;

    public FeaturesGridListener(HomeFragment fragment) {
        this.host = fragment;
        this.lastClickTime = 0;
    }

}
