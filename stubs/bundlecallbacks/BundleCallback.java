// Stand-in for an SDK saved-state callback, under the name the app's merged dispatcher classes use; only the
// members they call.
package bundlecallbacks;

import android.os.Bundle;

/** Restores saved state from a Bundle. */
public interface BundleCallback {
    void onRestoreState(Bundle bundle);
}
