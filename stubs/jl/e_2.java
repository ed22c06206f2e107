// Stand-in for Firebase Remote Config (FirebaseRemoteConfig, obfuscated name), under the name the app's merged dispatcher classes use; only the
// members they call.
package jl;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Remote Config: d the fetched config cache, b_3 the A/B testing updater; f turns the experiments JSON into a list. */
public class e_2 {
    public final kl.c_2 d = new kl.c_2();
    public jj.c_2 b_3;

    public static List<Object> f(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            list.add(item);
        }
        return list;
    }
}
