// Stand-in for kotlinx.coroutines' scope coroutine under the shrunken name the app uses
// (kotlinx.coroutines.internal.p_2): the coroutine an undispatched block completes.
package kotlinx.coroutines.internal;

/**
 * Holds the completion state; J(update) completes with update (once) and returns the state now
 * held.
 */
public class p_2 {
    public Object state;
    public boolean completed;

    public synchronized Object J(Object proposedUpdate) {
        if (!completed) {
            completed = true;
            state = proposedUpdate;
        }
        return state;
    }
}
