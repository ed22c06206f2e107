// Stand-in for Firebase Performance's transport manager, under the name the app's merged dispatcher classes use; only the
// members they call.
package fl;

import android.content.Context;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Takes finished metrics and hands them to the transport once it is set up (helper/widget/a_2
 * kind 18). Fields as the dispatcher reads them: f the Firebase app, l the context, q the package
 * name, m the config resolver, n the rate limiter, o the app state monitor, i the transport factory
 * provider, j the transport, p the application info builder, e the ready flag, d_3 the pending
 * events, k the executor; u the shared instance.
 */
public class d extends sync.ChangeNotifier {
    public static final d u = new d();

    public ij.e_2 f;
    public Context l;
    public String q;
    public xk.a_2 m;
    public c_2 n;
    public wk.a_2 o;
    public nk.b<gf.g_2> i;
    public a_2 j;
    public hl.c_2.a_2 p;
    public final AtomicBoolean e = new AtomicBoolean(false);
    public final ConcurrentLinkedQueue<b> d_3 = new ConcurrentLinkedQueue<>();
    public final Executor k = Executors.newSingleThreadExecutor();
}
