// Stand-in for com.google.firebase.messaging.FirebaseMessagingRegistrar (firebase-messaging not used).
package com.google.firebase.messaging;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/** Registrar of the messaging component; a(container) gives the messaging instance. */
public class FirebaseMessagingRegistrar implements ComponentRegistrar {

    public static FirebaseMessaging a(Object container) {
        return FirebaseMessaging.getInstance();
    }

    @Override
    public List<?> getComponents() {
        return Collections.emptyList();
    }
}
