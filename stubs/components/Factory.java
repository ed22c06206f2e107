// Stand-in for a component factory of the app's SDKs, under the name the app's merged dispatcher classes use; only the
// members they call.
package components;

/** A component factory of the app's SDKs. */
public interface Factory {
    Object create(Container container);
}
