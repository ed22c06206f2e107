// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package runner;

import java.util.concurrent.atomic.AtomicBoolean;

/** Runs tasks one after another; running is set while one is in progress. */
public class SerialRunner {
    public final AtomicBoolean running = new AtomicBoolean();
}
