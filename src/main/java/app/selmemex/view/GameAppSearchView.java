/*
 * View contract that displays GameApp search results and supplies a Context.
 */
package app.selmemex.view;

import android.content.Context;

import java.util.ArrayList;

import mvpview.BasePresenterView;

public interface GameAppSearchView extends BasePresenterView {
    void showSearchResults(ArrayList<com.alsato.security.selmemex.model.GameApp> appInfos);

    Context getContext();
}
