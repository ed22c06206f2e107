// Stand-in for MPAndroidChart's MPPointF under its shrunk name je.d (MPAndroidChart is served only
// by JitPack): a point, d its x and e its y.
package je;

/** A point: d is x, e is y. */
public class d {
    public float d;
    public float e;
}
