package contract;

import android.content.Context;

import java.util.List;

import ignore.IgnoreData;

import mvpview.BasePresenterView;

/**
 * The antivirus ignore list screen.
 */
public interface IgnoreListView extends BasePresenterView {

    Context getContext();

    void showLoadingStart();

    void showIgnoredApps(List<IgnoreData> ignoreList);

    void onIgnoredAppRemoved(IgnoreData ignoreData);
}
