// Stand-in for Firebase Installations' persisted installation entry, under the name the app's merged dispatcher classes use; only the
// members they call.
package qk;

/**
 * The stored installation: b_3 its id (FID), c the last response code; f() its registration
 * status (1 not generated, 2 unregistered, 3 registered, 4 error, 5 attempt migration).
 */
public class a_2 {
    public final String b_3;
    public final int c;
    public final int status;

    public a_2(String fid, int status, int responseCode) {
        this.b_3 = fid;
        this.status = status;
        this.c = responseCode;
    }

    public int f() {
        return status;
    }
}
