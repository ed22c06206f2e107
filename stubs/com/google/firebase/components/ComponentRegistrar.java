// Stand-in for com.google.firebase.components.ComponentRegistrar (firebase-components).
package com.google.firebase.components;

import java.util.List;

/** A library's list of the components it adds to a FirebaseApp. */
public interface ComponentRegistrar {
    List<?> getComponents();
}
