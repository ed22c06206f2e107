/*
 * Shared base for key objects: a fixed type code set by each subclass, an atomic counter starting
 * at zero, and mutable name, tag and state flags.
 */
package app.key;

import java.util.concurrent.atomic.AtomicLong;

public class BaseKey
{
    public final     int     type;
    public final AtomicLong  counter;
    public       String     name;
    public       String     tag;
    public       boolean    enabled;

    public boolean loading = false;
    public boolean closed  = false;

    public BaseKey(int type)
    {
        this.type = type;
        this.counter = new AtomicLong(0);
    }
}
