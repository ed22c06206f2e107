// Stand-in for an SDK screen check (obfuscated listener holder), under the name the app's merged dispatcher classes use; only the
// members they call.
package screencheck;

/** ScreenCheckListener hears that the check asks for the Wi-Fi action. */
public final class ScreenChecker {
    private ScreenChecker() {
    }

    public interface ScreenCheckListener {
        void onWifiAction();
    }
}
