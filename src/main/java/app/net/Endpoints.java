package app.net;

/**
 * The app's server addresses. {@link #baseUrl} is a setting; it is empty in this build (no
 * server), and a test may point it at this machine.
 */
public final class Endpoints {
    public static String baseUrl = "";

    private Endpoints() {
    }
}
