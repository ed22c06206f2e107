package lib.common.core.gdpr;

/** Holds the app's {@link GdprController}. */
public class GdprManager {
    public static volatile GdprManager instance;

    public final GdprController controller = new GdprController();
}
