/*
 * Dispatches lifecycle events to AppOpenAdController, following the androidx GeneratedAdapter
 * contract. Only ON_START and ON_STOP are forwarded, to onStart and onStop; every other event is
 * ignored.
 */
package com.welvelix.common.ad;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenAdController_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenAdController controller;

    public AppOpenAdController_LifecycleAdapter(AppOpenAdController contorller) {
        controller = contorller;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The controller has no ON_ANY handlers, so the any-event pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a MethodCallsLogger is supplied, approveCall lets each handler run only once
            // per dispatch; without one, the handler always runs.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                controller.onStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                controller.onStop();
            }
            return;
        }
    }
}
