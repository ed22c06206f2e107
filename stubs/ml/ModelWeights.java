// Stand-in for the Facebook SDK's on-device model weights, under the name the app's merged dispatcher classes use; only the
// members they call.
package ml;

import java.util.HashMap;
import java.util.Map;

/** Model weights by name; keyMapping renames the keys of a weights file to the model's names. */
public class ModelWeights {
    public static final Map<String, String> keyMapping = new HashMap<>();

    public final Map<String, FloatTensor> weights;

    public ModelWeights(Map<String, FloatTensor> weights) {
        this.weights = weights;
    }
}
