package app.dump;

/** Turns an object into readable text for logs and debug screens. */
public interface Formatter {
    String format(Object object);
}
