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

    public static Logger create(String tag) {
        return new Logger(tag);
    }

    public static Logger forClass(Class<?> cls) {
        return create(cls);
    }

    public static Logger createLogger(Class<?> cls) {
        return create(cls);
    }

    public static Logger fromClass(Class<?> cls) {
        return create(cls);
    }

    public static Logger getLogger(Class<?> cls) {
        return create(cls);
    }

    public static Logger forTag(String tag) {
        return new Logger(tag);
    }
}
