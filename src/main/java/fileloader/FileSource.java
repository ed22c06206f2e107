package fileloader;

/** Where a fetched file came from: its address and a cache key. */
public class FileSource {
    public final String url;
    public final String cacheKey;

    public FileSource(String url, String cacheKey) {
        this.url = url;
        this.cacheKey = cacheKey;
    }
}
