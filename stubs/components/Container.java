// Stand-in for the component container handed to component factories, under the name the app's merged dispatcher classes use; only the
// members they call.
package components;

/** The component container handed to component factories. */
public interface Container {
    <T> T get(Class<T> type);
}
