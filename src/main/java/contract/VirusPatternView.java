package contract;

import android.content.Context;

import mvpview.BasePresenterView;

/**
 * The virus pattern update screen: started, failed, nothing new, or new patterns installed.
 */
public interface VirusPatternView extends BasePresenterView {

    Context getContext();

    void onUpdateStarted();

    void onUpdateFailed();

    void onUpdateCheckDone();

    void onUpdateCompleted();

    void onPatternUpdateDone();
}
