/*
 * Runnable that hides a dynamic ad widget's view with GONE when run; the widget's w field is read
 * at run time, and a null view is skipped.
 */
package app.ad.widget;

import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidgetImp;

final public class HideViewRunnable implements Runnable {

    public final DynamicBaseWidgetImp mWidget;

    public HideViewRunnable(DynamicBaseWidgetImp dynamicBaseWidget) {
        this.mWidget = dynamicBaseWidget;
    }

    @Override
    public void run() {
        View view = mWidget.w;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
