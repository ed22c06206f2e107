package loader;

import java.util.Map;

/** What a successful image request delivers: the data (a Bitmap or the raw bytes) and its facts. */
public class Result<T> {
    public T data;
    public String url;
    public Map<String, String> headers;
    public boolean fromCache;
    public Object networkInfo;
    public long dataSize;
}
