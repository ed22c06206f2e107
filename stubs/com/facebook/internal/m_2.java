// Stand-in for the Facebook SDK's feature check task (com.facebook.internal.m_2, the shrunken name
// the app uses): tells the callback whether its feature is on.
package com.facebook.internal;

/**
 * Run once the feature switches are known: callback.h(FeatureManager's answer for feature).
 */
public final class m_2 implements Runnable {
    public final l_2.a_2 callback;
    public final l_2.b feature;

    public m_2(l_2.a_2 callback, l_2.b feature) {
        this.callback = callback;
        this.feature = feature;
    }

    @Override
    public void run() {
        callback.h(l_2.c(feature));
    }
}
