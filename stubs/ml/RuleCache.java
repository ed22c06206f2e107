// Stand-in for the Facebook SDK's model/rule cache, under the name the app's merged dispatcher classes use; only the
// members they call.
package ml;

/** Cache of model rules; Entry is one model's rule file. */
public class RuleCache {
    public static final class Entry {
        public final String name;
        public final int version;
        public final String ruleUrl;

        public Entry(String name, int version, String ruleUrl) {
            this.name = name;
            this.version = version;
            this.ruleUrl = ruleUrl;
        }
    }
}
