// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.mvvm.repository;

import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import java.util.ArrayList;
import java.util.List;

/** Loads ads from the ad server; there is none here. */
public class SmaatoSdkRepository {
    /** The ad responses kept for later. */
    public final ArrayList<Object> cache = new ArrayList<>();

    /** Keeps {@code responses}. */
    public static void a(SmaatoSdkRepository repository, List responses) {
        if (responses != null) {
            repository.cache.addAll(responses);
        }
    }

    /** Gives the oldest kept response to {@code consumer}, when there is one. */
    public static void d(SmaatoSdkRepository repository, Consumer consumer) {
        if (repository != null && consumer != null && !repository.cache.isEmpty()) {
            consumer.accept(repository.cache.remove(0));
        }
    }

    public static void e(Consumer<Exception> onError, Exception error) {
        onError.accept(error);
    }

    public static void h(Consumer onError, Exception error) {
        if (onError != null) {
            onError.accept(error);
        }
    }

    public static void i(Consumer onError, Throwable error) {
        onError.accept(error);
    }

    /** Loads an ad for {@code request}: there is no ad server, so {@code onError} hears why. */
    public static void j(SmaatoSdkRepository repository, SomaAdRequest request, Consumer onSuccess, Consumer onError) {
        if (onError != null) {
            onError.accept(new Exception("No ad server"));
        }
    }

    public static void k(Consumer onSuccess, AdResponse response) {
        onSuccess.accept(response);
    }

    /** Loads an ad for the ad space {@code adSpaceId}: there is no ad server, so none comes. */
    public static void l(SmaatoSdkRepository repository, String adSpaceId, Consumer onError) {
        onError.accept(new Exception("No ad server for " + adSpaceId));
    }

    /** Tells {@code consumer} the work is done. */
    public static void m(Consumer consumer) {
        consumer.accept(Whatever.INSTANCE);
    }

    /** Tells {@code consumer} the work is done. */
    public static void n(Consumer consumer) {
        consumer.accept(Whatever.INSTANCE);
    }

    public static void o(Consumer<AdResponse> onSuccess, AdResponse response) {
        onSuccess.accept(response);
    }
}
