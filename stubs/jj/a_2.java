// Stand-in for Firebase A/B testing's exception (AbtException), under the name the app's merged dispatcher classes use; only the
// members they call.
package jj;

/** An A/B testing failure. */
public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
