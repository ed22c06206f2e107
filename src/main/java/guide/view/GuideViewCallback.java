/*
 * Declares view callbacks reporting a guide task's start, size, count, time, progress, empty and
 * finished states, plus refresh and enable toggling.
 */
package guide.view;

import android.content.Context;

import mvpview.BasePresenterView;

public interface GuideViewCallback extends BasePresenterView {
   void onGuideStart();

   void showAppInfo(String text, String detail);

   void onSizeChanged(long size);

   void onCountChanged(long count);

   void onEmpty();

   void onLoadStart();

   void setEnabled(boolean enabled);

   void onTimeChanged(long time);

   Context getContext();

   void onRefresh();

   void onProgress(long progress);

   void onFinished();
}
