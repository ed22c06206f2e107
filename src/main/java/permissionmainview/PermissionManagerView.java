package permissionmainview;

import mvpview.BasePresenterView;

/** The permission manager screen: its title bar shows a search button on the Apps tab only. */
public interface PermissionManagerView extends BasePresenterView {
    void resetTitleBar();

    void showSearchTitleBar();
}
