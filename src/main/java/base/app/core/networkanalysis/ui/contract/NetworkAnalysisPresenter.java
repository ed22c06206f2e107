package base.app.core.networkanalysis.ui.contract;

import mvp.BaseView;

/**
 * Presenter of the network analysis screen.
 */
public interface NetworkAnalysisPresenter extends BaseView {
    void checkNetwork();

    void startAnalysis();
}
