// Stand-in for Firebase Remote Config's config container (obfuscated name), under the name the app's merged dispatcher classes use; only the
// members they call.
package kl;

import org.json.JSONArray;

/** A fetched config; d are its A/B testing experiments. */
public class d {
    public final JSONArray d;

    public d(JSONArray abtExperiments) {
        this.d = abtExperiments;
    }
}
