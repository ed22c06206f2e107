// Stand-in for the event transport library's SQLite event store (obfuscated name), under the name the app's merged dispatcher classes use; only the
// members they call.
package qf;

import java.util.ArrayList;
import java.util.List;

/** The event store; a(count, reason, logSource) counts dropped events; a_2 is a step run on a cursor or the database. */
public class m_2 {
    public final List<Object[]> dropped = new ArrayList<>();

    public void a(int count, Object reason, String logSource) {
        dropped.add(new Object[]{count, reason, logSource});
    }

    public interface a_2 {
        Object apply(Object input);
    }
}
