// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.mvvm.viewmodel;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;

/** The state behind an ad view. */
public class SmaatoSdkViewModel {
    public String adSpaceId;

    /** Tells {@code consumer} the work is done. */
    public static void a(Consumer consumer) {
        consumer.accept(Whatever.INSTANCE);
    }

    /** Sets the ad space of {@code viewModel}. */
    public static void d(SmaatoSdkViewModel viewModel, String adSpaceId) {
        viewModel.adSpaceId = adSpaceId;
    }
}
