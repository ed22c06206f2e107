// Stand-in for MPAndroidChart (see com.github.mikephil.charting.data.Entry for why).
package com.github.mikephil.charting.components;

/** The chart's legend; drawn only when enabled. */
public class Legend {
    public boolean enabled = true;
}
