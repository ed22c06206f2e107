/*
 * Key of type 4 for a URL, with an attached list of items. Equality and hash code depend only on
 * the URL string, so keys for the same URL match in hash-based collections.
 */
package app.key;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Objects;

public final class UrlKey extends BaseKey
{
    public final     String    url;

    public ArrayList items = new ArrayList();

    public UrlKey(@NonNull final String url)
    {
        super(4);
        this.url = url;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof UrlKey)) return false;
        UrlKey urlKey = (UrlKey) o;
        return Objects.equals(url, urlKey.url);
    }

    @Override
    public final int hashCode()
    {
        return Objects.hash(url);
    }
}
