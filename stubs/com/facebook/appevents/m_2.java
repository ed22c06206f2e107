// Stand-in for the Facebook SDK's app events logger (com.facebook.appevents.m_2, the shrunken
// name the app uses): events are only written to the log, nothing is sent.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import logging.Logger2;

/**
 * e(name, value, params, isImplicit, sessionId) records one event.
 */
public class m_2 {
    public static final Logger2 LOG = Logger2.create(m_2.class);
    public final Context context;
    public final String applicationId;

    public m_2(Context context, String applicationId) {
        this.context = context;
        this.applicationId = applicationId;
    }

    public void e(String eventName, Double valueToSum, Bundle parameters, boolean isImplicitlyLogged, Object currentSessionId) {
        LOG.debug("App event " + eventName + " " + valueToSum + " " + parameters);
    }

    /** Settings of the logger class: b() is the flush behaviour (automatic). */
    public static final class a_2 {
        public static l_2 b() {
            return l_2.AUTO;
        }
    }
}
