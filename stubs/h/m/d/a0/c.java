// Stand-in for an obfuscated Firebase Remote Config internal (R8 package h.m.d.a0 =
// com.google.firebase.remoteconfig): the continuation that turns a stored defaults container into
// a finished Task<Void>.
package h.m.d.a0;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

/** The shared instance a; its then(container) gives a task finished with null. */
public final class c implements SuccessContinuation<ConfigContainer, Void> {
    public static final c a = new c();

    @Override
    public Task<Void> then(ConfigContainer container) {
        return Tasks.forResult(null);
    }
}
