// Stand-in for MPAndroidChart's Highlight under its shrunk name de.c_2 (MPAndroidChart is served
// only by JitPack): the highlighted value of a chart.
package de;

/** A highlighted value: its x and y. */
public class c_2 {
    public float x;
    public float y;
}
