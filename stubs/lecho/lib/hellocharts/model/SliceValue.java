// Stand-in for HelloCharts (com.github.lecho:hellocharts-library; the served 1.5.8 is built on the
// old android.support library, which this AndroidX app does not have): one pie slice.
package lecho.lib.hellocharts.model;

/** A slice's value and colour. */
public class SliceValue {
    public float value;
    public int color;

    public SliceValue(float value, int color) {
        this.value = value;
        this.color = color;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
