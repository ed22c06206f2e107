package app.engine;

/**
 * A loaded resource held by the loading engine: its value, class and size in bytes, released by
 * {@link #recycle()}.
 */
public interface LoadedResource<T> {
    T get();

    Class<T> getResourceClass();

    int getSize();

    void recycle();
}
