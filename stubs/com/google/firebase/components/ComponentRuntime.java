// Stand-in for Firebase's component runtime (com.google.firebase.components): the container a
// FirebaseApp keeps in its field d. Only the lookup the app calls, d.a(Class).
package com.google.firebase.components;

import com.google.firebase.FirebaseApp;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one instance of each component class for one app, made on first lookup through the
 * component's constructor taking the FirebaseApp (or no argument).
 */
public class ComponentRuntime {
    public final FirebaseApp app;
    public final Map<Class<?>, Object> components = new HashMap<>();

    public ComponentRuntime(FirebaseApp app) {
        this.app = app;
    }

    /** The component of the given class (the SDK's get(Class)). */
    @SuppressWarnings("unchecked")
    public synchronized <T> T a(Class<T> componentClass) {
        Object component = components.get(componentClass);
        if (component == null) {
            component = create(componentClass);
            components.put(componentClass, component);
        }
        return (T) component;
    }

    private Object create(Class<?> componentClass) {
        try {
            try {
                Constructor<?> withApp = componentClass.getDeclaredConstructor(FirebaseApp.class);
                withApp.setAccessible(true);
                return withApp.newInstance(app);
            } catch (NoSuchMethodException e) {
                Constructor<?> plain = componentClass.getDeclaredConstructor();
                plain.setAccessible(true);
                return plain.newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No component " + componentClass.getName(), e);
        }
    }
}
