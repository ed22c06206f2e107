// Stand-in for com.google.firebase.FirebaseCommonRegistrar (firebase-common): the helper that
// makes a user-agent safe value out of the installer package name.
package com.google.firebase;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/** Registrar of Firebase's common components; a(String) cleans a value for the user agent. */
public class FirebaseCommonRegistrar implements ComponentRegistrar {

    /** Replaces spaces and slashes by underscores, e.g. "com.android vending/x" gives "com.android_vending_x". */
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }

    @Override
    public List<?> getComponents() {
        return Collections.emptyList();
    }
}
