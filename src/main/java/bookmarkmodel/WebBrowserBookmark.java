package bookmarkmodel;

/**
 * A bookmark as the browser presenters build it.
 */
public class WebBrowserBookmark extends Bookmark {
}
