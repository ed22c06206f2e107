// Stand-in for the Facebook SDK's on-device model tensor (MTensor), under the name the app's merged dispatcher classes use; only the
// members they call.
package ml;

/** A float tensor: its shape and data (as many floats as the shape holds). */
public class FloatTensor {
    public final int[] shape;
    public final float[] data;

    public FloatTensor(int[] shape) {
        this.shape = shape;
        int size = 1;
        for (int dim : shape) {
            size *= dim;
        }
        this.data = new float[size];
    }
}
