// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package chapter;

import android.os.Bundle;

import media.MediaInfo;

/** A list of chapters with a start, an end and the current index. */
public class ChapterList extends MediaInfo {
    public static final String KEY_CHAPTERS = Integer.toString(0, 36);
    public static final String KEY_START = Integer.toString(1, 36);
    public static final String KEY_END = Integer.toString(2, 36);
    public static final String KEY_INDEX = Integer.toString(3, 36);

    public final Object id;
    public final Chapter[] chapters;
    public final long start;
    public final long end;
    public final int index;

    public ChapterList(Object id, Chapter[] chapters, long start, long end, int index) {
        this.id = id;
        this.chapters = chapters;
        this.start = start;
        this.end = end;
        this.index = index;
    }

    /** One chapter: its title and start time. */
    public static class Chapter extends MediaInfo {
        public static final String KEY_TITLE = Integer.toString(0, 36);
        public static final String KEY_START = Integer.toString(1, 36);

        public final String title;
        public final long startMs;

        public Chapter(String title, long startMs) {
            this.title = title;
            this.startMs = startMs;
        }

        public static final MediaInfo.Listener CREATOR = bundle -> new Chapter(bundle.getString(KEY_TITLE), bundle.getLong(KEY_START));
    }
}
