// Stand-in for the AppLovin MAX SDK (com.applovin.mediation): no network, ads load at once.
package com.applovin.mediation;

/** A MAX error: a code and a message. */
public interface MaxError {
    int getCode();

    String getMessage();
}
