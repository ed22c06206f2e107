// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.richmedia.mraid.interactor;

import android.graphics.Rect;

/** Carries out the requests of an MRAID ad. */
public class MraidInteractor {
    /** The video URL the ad last asked to play. */
    public String videoUrl;

    public void handlePlayVideo(String url) {
        videoUrl = url;
    }

    /** The ad asked to hide. */
    public static void o(Callback callback) {
        callback.processHide();
    }

    /** The ad finished loading. */
    public static void r(Callback callback) {
        callback.processLoadCompleted();
    }

    /** The ad's visible rectangle changed to {@code rect}. */
    public static void i(Rect rect, Callback callback) {
        callback.processVisibilityParamsCheck();
    }

    /** The ad asked to collapse from {@code url}'s expanded state. */
    public static void p(String url, Callback callback) {
        callback.processCollapse();
    }

    /** Carries out what the MRAID ad asks for. */
    public interface Callback {
        void processVisibilityParamsCheck();

        void processHide();

        void processRestoreOriginalOrientation();

        void processCollapse();

        void processLoadCompleted();
    }
}
