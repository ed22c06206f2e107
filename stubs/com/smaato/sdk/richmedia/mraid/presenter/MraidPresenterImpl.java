// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.richmedia.mraid.presenter;

import com.smaato.sdk.core.util.fi.Consumer;

/** The MRAID ad presenter. */
public class MraidPresenterImpl {
    public final JsProperties mraidJsProperties = new JsProperties();

    /** Gives {@code flag} to {@code consumer}. */
    @SuppressWarnings("unchecked")
    public static void j(Boolean flag, Consumer consumer) {
        consumer.accept(flag);
    }

    /** The MRAID properties set from JavaScript. */
    public static final class JsProperties {
        public String expandProperties = "{}";

        public String getExpandProperties() {
            return expandProperties;
        }
    }
}
