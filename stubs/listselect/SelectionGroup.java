// Stand-in for an SDK selection group, under the name the app's merged dispatcher classes use; only the
// members they call.
package listselect;

/** A group of choices; Listener hears whether the choice was made. */
public class SelectionGroup {
    public interface Listener {
        void onResult(boolean selected);
    }
}
