package browsermodel;

/**
 * A visited page of the secure browser.
 */
public class BrowserHistory {
    public long id;
    public String url;
    public String host;
    public String title;
}
