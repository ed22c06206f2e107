// Stand-in for Kotlin's FunctionBase marker under the shrunken name the app uses
// (kotlin.jvm.internal.g_2).
package kotlin.jvm.internal;

/**
 * Marks a function object returning R.
 */
public interface g_2<R> {
}
