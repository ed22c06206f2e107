// Stand-in for the Pangle SDK (com.bytedance): the base of a dynamic-layout ad widget.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A widget of a dynamic-layout ad; {@link #w} is the view it shows. */
public class DynamicBaseWidgetImp extends FrameLayout {
    public View w;

    public DynamicBaseWidgetImp(Context context) {
        super(context);
    }
}
