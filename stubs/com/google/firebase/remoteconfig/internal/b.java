// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): the fetch
// handler under its obfuscated name; there is no server, so only the response type is kept.
package com.google.firebase.remoteconfig.internal;

/** The config fetch handler; a_2 is the result of one fetch. */
public class b {

    /** The result of one fetch: its status and, when it brought values, their container. */
    public static class a_2 {
        public final int status;
        public final ConfigContainer fetchedConfigs;

        public a_2(int status, ConfigContainer fetchedConfigs) {
            this.status = status;
            this.fetchedConfigs = fetchedConfigs;
        }
    }
}
