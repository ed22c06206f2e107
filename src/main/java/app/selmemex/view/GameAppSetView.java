/*
 * View contract to show a raw HashSet of selected apps and hide progress.
 */
package app.selmemex.view;

import java.util.HashSet;

import mvp.BaseView;

public interface GameAppSetView extends BaseView {
    void showSelectedApps(HashSet apps);

    void hideProgress();
}
