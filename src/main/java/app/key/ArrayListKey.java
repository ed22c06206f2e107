/*
 * Key of type 5 carrying a mutable list of items.
 */
package app.key;

import java.util.ArrayList;

public final class ArrayListKey extends BaseKey
{
    public final ArrayList items = new ArrayList();

    public ArrayListKey()
    {
        super(5);
    }
}
