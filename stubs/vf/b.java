// Stand-in for the media player library's DRM session event listener (obfuscated name), under the name the app's merged dispatcher classes use; only the
// members they call.
package vf;

/** Hears DRM session events. */
public interface b {
    default void onDrmKeysLoaded() {
    }
}
