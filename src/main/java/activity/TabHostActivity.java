package activity;

import base.BaseMvpActivity;
import tabs.TabHelper;

/**
 * An MVP activity whose pages are tab fragments (tabs.TabFragment) managed by a TabHelper. The
 * subclass creates the helper and stores it in tabHelper; each TabFragment reports to it once its
 * view is ready.
 */
public class TabHostActivity<P> extends BaseMvpActivity<P> {
    public TabHelper tabHelper;

    public TabHelper getTabHelper() {
        return this.tabHelper;
    }
}
