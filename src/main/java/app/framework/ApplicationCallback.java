package app.framework;

/**
 * Something the application keeps and calls back during its life (it holds the application).
 */
public interface ApplicationCallback {
}
