package logging;

/**
 * The app's logger under a third name: a {@link Logger2} (and so a {@link common.Logger}), for the
 * classes whose logger fields are read both as Logger and as Logger2.
 */
public class Logger extends Logger2 {

    public Logger(String tag) {
        super(tag);
    }

    public static Logger create(Class<?> cls) {
        return new Logger(tagOf(cls));
    }
}
