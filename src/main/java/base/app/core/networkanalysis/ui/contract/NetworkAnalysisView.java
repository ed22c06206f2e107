package base.app.core.networkanalysis.ui.contract;

import android.content.Context;

import java.util.Set;

import base.app.core.networkanalysis.model.NetworkApp;
import base.app.core.networkanalysis.model.NetworkStatsResult;
import mvpview.BasePresenterView;

/**
 * View of the network analysis screen.
 */
public interface NetworkAnalysisView extends BasePresenterView {
    Context getContext();

    void onNetworkChecked(boolean connected);

    void clearApps();

    void showLoading();

    void showResult(boolean fromCache, NetworkStatsResult result, Set<NetworkApp> selectedApps);

    void showNetworkName(String networkName);
}
