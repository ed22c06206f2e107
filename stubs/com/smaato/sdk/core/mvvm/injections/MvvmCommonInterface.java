// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.mvvm.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

/** The dependency module MvvmCommonInterface. */
public class MvvmCommonInterface {
    /** Provides the component "c" from the container. */
    public static Object c(DiConstructor diConstructor) {
        return diConstructor.get("MvvmCommonInterface.c");
    }

    /** Provides the component "e" from the container. */
    public static Object e(DiConstructor diConstructor) {
        return diConstructor.get("MvvmCommonInterface.e");
    }

    /** Provides the component "f" from the container. */
    public static Object f(DiConstructor diConstructor) {
        return diConstructor.get("MvvmCommonInterface.f");
    }
}
