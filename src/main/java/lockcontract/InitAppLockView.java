package lockcontract;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;

import mvpview.BasePresenterView;

/**
 * The first app lock screen: the installed apps to choose from, with the recommended ones
 * preselected.
 */
public interface InitAppLockView extends BasePresenterView {

    Context getContext();

    void onAppsLoading();

    void onAppsLoaded(ArrayList allApps, HashSet recommendApps);
}
