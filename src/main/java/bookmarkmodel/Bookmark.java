package bookmarkmodel;

/**
 * A secure-browser bookmark (a row of web_url).
 */
public class Bookmark {
    public long id = -1L;
    public String title;
    public String url;
    public String favIconUrl;
    public long createTime;
    public long visitTime;
    public int visitCount;
    public int status;
}
