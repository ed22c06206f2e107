// Stand-in for the Facebook SDK core (com.facebook:facebook-core; Facebook login and the Graph API
// need Facebook's servers). Nobody is logged in here.
package com.facebook;

/** A user's Facebook access token. b.b() is the current token: null, as nobody logs in here. */
public class AccessToken {
    public final String token;
    public final String applicationId;
    public final String userId;

    public AccessToken(String token, String applicationId, String userId) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
    }

    /** The static part (the SDK's Companion): b() gives the current token. */
    public static final class b {
        private static AccessToken current;

        public static AccessToken b() {
            return current;
        }
    }
}
