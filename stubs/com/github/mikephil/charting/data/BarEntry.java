// Stand-in for MPAndroidChart (see Entry.java for why): a bar, plain or stacked.
package com.github.mikephil.charting.data;

/** A bar at x; stacked when made with several values, whose sum is its y. */
public class BarEntry extends Entry {
    public final float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y);
        this.yVals = null;
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        this.yVals = vals;
    }

    private static float sum(float[] vals) {
        float total = 0f;
        if (vals != null) {
            for (float value : vals) {
                total += value;
            }
        }
        return total;
    }

    public float[] getYVals() {
        return yVals;
    }

    public boolean isStacked() {
        return yVals != null;
    }
}
