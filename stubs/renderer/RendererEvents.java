// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package renderer;

/** Renderer events; Dispatcher hands them to its listener. */
public final class RendererEvents {
    public interface Listener {
        void onDecoderEvent(String name);

        /** A renderer failed; nothing to do by default. */
        default void onError(Exception error) {
        }
    }

    public static final class Dispatcher {
        public final Listener listener;

        public Dispatcher(Listener listener) {
            this.listener = listener;
        }
    }
}
