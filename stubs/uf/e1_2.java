// Stand-in for the media player library's Player (obfuscated name), under the name the app's merged dispatcher classes use; only the
// members they call.
package uf;

/** The player; c_2 is its listener. */
public interface e1_2 {
    interface c_2 {
        default void onAvailableCommandsChanged(Object availableCommands) {
        }

        default void onVideoSizeChanged(mh.o_2 videoSize) {
        }
    }
}
