package app.ads;

/** A pending ad callback and the context (screen or ad) it was made for. */
public final class AdCallbackTask {
    public final Object adContext;

    public AdCallbackTask(Object adContext) {
        this.adContext = adContext;
    }
}
