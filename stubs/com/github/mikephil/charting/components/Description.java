// Stand-in for MPAndroidChart (see com.github.mikephil.charting.data.Entry for why).
package com.github.mikephil.charting.components;

/** The chart's description text; drawn only when enabled. */
public class Description {
    public boolean enabled = true;
    public String text = "";
}
