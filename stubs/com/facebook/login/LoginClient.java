// Stand-in for the Facebook SDK login (com.facebook:facebook-login; login needs Facebook's servers).
package com.facebook.login;

/** The login flow driver; only its listener type is used by the app. */
public class LoginClient {

    /** Listener of the login flow's background work (the SDK's BackgroundProcessingListener). */
    public interface c_2 {
    }
}
