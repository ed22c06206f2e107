// Stand-in for an SDK dismiss callback (obfuscated name), under the name the app's merged dispatcher classes use; only the
// members they call.
package lh;

/** Told when something was dismissed. */
public interface h_2 {
    void onDismiss();
}
