// Stand-in for Firebase Installations' exception (FirebaseInstallationsException), under the name the app's merged dispatcher classes use; only the
// members they call.
package ok;

/** A Firebase Installations failure. */
public class e_2 extends Exception {
    public e_2() {
        super("Firebase Installations failed");
    }

    public e_2(String message) {
        super(message);
    }
}
