/*
 * Declares a view contract to show or dismiss a guide and report it ready.
 */
package guide.view;

import mvp.BaseView;

public interface GuideCallbackAlt extends BaseView {
   void showGuide();

   void dismissGuide();

   void onGuideReady();
}
