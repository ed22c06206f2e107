/*
 * Key of type 1 carrying a mutable list of items.
 */
package app.key;

import java.util.ArrayList;

final public class ListKey extends BaseKey
{
    public ArrayList items = new ArrayList();

    public ListKey()
    {
        super(1);
    }
}
