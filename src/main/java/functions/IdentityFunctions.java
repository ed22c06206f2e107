/*
 * Supplies an identity NullableFunction by building a KindedFunction of kind 0, whose apply routes
 * back to identity and returns its input unchanged.
 */
package functions;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.fi.NullableFunction;

public final class IdentityFunctions<T, R> {
    @NonNull
    public static <T> NullableFunction<T, T> identityFunction() {
        return new KindedFunction(0);
    }

    public static Object identity(Object obj) {
        return obj;
    }
}
