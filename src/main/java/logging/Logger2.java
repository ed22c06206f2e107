package logging;

import common.Logger;

/**
 * The app's tagged logger under its second name: a {@link Logger} (same output, same settings) whose
 * factories return Logger2.
 */
public class Logger2 extends Logger {

    public Logger2(String tag) {
        super(tag);
    }

    public static Logger2 create(Class<?> cls) {
        return new Logger2(tagOf(cls));
    }

    public static Logger2 create(String tag) {
        return new Logger2(tag);
    }

    public static Logger2 forClass(Class<?> cls) {
        return create(cls);
    }

    public static Logger2 createLogger(Class<?> cls) {
        return create(cls);
    }

    public static Logger2 fromClass(Class<?> cls) {
        return create(cls);
    }

    public static Logger2 getLogger(Class<?> cls) {
        return create(cls);
    }
}
