// Stand-in for Firebase A/B testing's experiment updater (FirebaseABTesting), under the name the app's merged dispatcher classes use; only the
// members they call.
package jj;

import java.util.ArrayList;
import java.util.List;

/** Keeps the running experiments; c(list) replaces them. */
public class c_2 {
    public final List<Object> experiments = new ArrayList<>();

    public synchronized void c(List<?> newExperiments) throws a_2 {
        experiments.clear();
        experiments.addAll(newExperiments);
    }
}
