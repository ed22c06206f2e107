// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package text;

/** Receives the events of a text (subtitle) output. */
public interface TextOutput {
    default void invoke(Object listener) {
    }
}
