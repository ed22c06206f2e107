/*
 * Declares guide operations to start, stop, refresh and check permission, and to query completion,
 * support and permission status.
 */
package guide.view;

import mvp.BaseView;

public interface GuideViewPresenter extends BaseView {
   void startGuide();

   boolean isCompleted();

   boolean isSupported();

   boolean isPermissionGranted();

   void refresh();

   void stopGuide();

   void checkPermission();
}
