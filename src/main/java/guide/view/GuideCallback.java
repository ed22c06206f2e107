/*
 * Declares view callbacks for a guide screen: item state, package removal, loading, opening
 * settings, list refresh and completion.
 */
package guide.view;

import android.content.Context;

import mvpview.BasePresenterView;

public interface GuideCallback extends BasePresenterView {
   void setItemEnabled(String item, boolean enabled);

   void onPackageRemoved(String packageName);

   void setLoading(boolean loading);

   Context getContext();

   void onGuideDone();

   void openSettings(String target);

   void refreshList();
}
