package com.alsato.security;

import android.animation.AnimationHandler;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Bounds how long animators run on their own. Robolectric runs each frame at once and moves the
 * clock on with it, so an idle() lasts as long as animators keep asking for frames: forever while
 * an endless animation runs (the home screen's shield pulse). Once animators have run for 5 s
 * without a break, their next frames come only when a test moves the clock on (idleFor).
 */
public class AnimatorFrames implements TestEnvironmentLifecyclePlugin {
    static final long RUN_LIMIT_MS = 5000;

    @Override
    public void onSetupApplicationState() {
        AnimationHandler.getInstance().setProvider(new AnimationHandler.AnimationFrameCallbackProvider() {
            boolean inFrame;
            long runStart;

            @Override
            public void postFrameCallback(Choreographer.FrameCallback callback) {
                long now = SystemClock.uptimeMillis();
                if (!inFrame) {
                    runStart = now;
                }
                Choreographer.FrameCallback frame = time -> {
                    inFrame = true;
                    try {
                        callback.doFrame(time);
                    } finally {
                        inFrame = false;
                    }
                };
                if (now - runStart < RUN_LIMIT_MS) {
                    Choreographer.getInstance().postFrameCallback(frame);
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> Choreographer.getInstance().postFrameCallback(frame), 100);
                }
            }

            @Override
            public void postCommitCallback(Runnable runnable) {
                Choreographer.getInstance().postCallback(Choreographer.CALLBACK_COMMIT, runnable, null);
            }

            @Override
            public long getFrameTime() {
                return Choreographer.getInstance().getFrameTime();
            }

            @Override
            public long getFrameDelay() {
                return Choreographer.getFrameDelay();
            }

            @Override
            public void setFrameDelay(long delay) {
                Choreographer.setFrameDelay(delay);
            }
        });
    }
}
