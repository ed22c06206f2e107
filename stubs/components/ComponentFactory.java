// Stand-in for a component factory of the app's Firebase-style SDK components, under the name the app's merged dispatcher classes use; only the
// members they call.
package components;

/** A component factory of the app's Firebase-style SDK components. */
public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
