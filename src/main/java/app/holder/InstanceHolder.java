/*
 * Exposes one shared InstanceHolder object and a mutable static flag that starts false, restricted
 * to the library group.
 */
package app.holder;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class InstanceHolder {

    public static final InstanceHolder INSTANCE = new InstanceHolder();
    public static boolean initialized = false;
}
