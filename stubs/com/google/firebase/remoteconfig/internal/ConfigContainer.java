// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): a set of
// config values with its fetch time.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/** Config values (key to text) with fetch time, A/B experiments and personalization metadata. */
public class ConfigContainer {
    /** The fetch time given to defaults, which were never fetched. */
    public static final Date f = new Date(0L);

    public final JSONObject configs;
    public final Date fetchTime;
    public final JSONArray abtExperiments;
    public final JSONObject personalizationMetadata;

    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata) throws JSONException {
        // A copy, so later changes to the caller's object do not reach the container.
        this.configs = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
        this.personalizationMetadata = personalizationMetadata;
    }
}
