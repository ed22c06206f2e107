// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): the
// fetch HTTP client under its obfuscated name; only the static table the app reads.
package com.google.firebase.remoteconfig.internal;

/** The config fetch HTTP client; p lists the HTTP status codes that are retried. */
public class d {
    public static final int[] p = {429, 500, 502, 503, 504};
}
