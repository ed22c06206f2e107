// Stand-in for Firebase's cross-process lock, under the name the app's merged dispatcher classes use; only the
// members they call.
package d0;

import android.content.Context;
import java.util.concurrent.locks.ReentrantLock;

/** A lock shared by all users of the installation store in this process; a(context) takes it, b() lets it go. */
public final class t_2 {
    private static final ReentrantLock LOCK = new ReentrantLock();

    private t_2() {
    }

    public static t_2 a(Context context) {
        LOCK.lock();
        return new t_2();
    }

    public void b() {
        LOCK.unlock();
    }
}
