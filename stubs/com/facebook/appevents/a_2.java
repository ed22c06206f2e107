// Stand-in for the Facebook SDK app events (com.facebook:facebook-core; events go to Facebook's servers,
// which this build never calls). Obfuscated names kept as the callers write them.
package com.facebook.appevents;

import java.util.Objects;

/** The app id and access token that a batch of app events belongs to (AccessTokenAppIdPair). */
public class a_2 {
    public final String accessTokenString;
    public final String applicationId;

    public a_2(String accessTokenString, String applicationId) {
        this.accessTokenString = accessTokenString;
        this.applicationId = applicationId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a_2 && Objects.equals(accessTokenString, ((a_2) o).accessTokenString)
                && Objects.equals(applicationId, ((a_2) o).applicationId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accessTokenString, applicationId);
    }
}
