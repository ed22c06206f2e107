/*
 * Auto-focus callback for the old Camera API that ignores every result; its constructor throws a
 * NullPointerException, so no instance can be made.
 */
package app.flashlight;

import android.hardware.Camera;

import logging.Logger2;

/**
 * 空的自动对焦回调
 */
public final class NoOpAutoFocusCallback extends CameraFeature
        implements Camera.AutoFocusCallback {

    @SuppressWarnings("unused") private static final Logger2 LOGGER = Logger2.create(NoOpAutoFocusCallback.class);

    public NoOpAutoFocusCallback() {
        // 不能实例化
        throw null;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // 不测
    }
}
