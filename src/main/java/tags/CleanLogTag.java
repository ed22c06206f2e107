package tags;

import android.util.Log;

/** The log tag of an event store; {@link #d}/{@link #w}/{@link #e} write through android.util.Log. */
public final class CleanLogTag {
    public final String tag;

    public CleanLogTag(String tag) {
        this.tag = tag;
    }

    public void d(String message) {
        Log.d(tag, message);
    }

    public void w(String message) {
        Log.w(tag, message);
    }

    public void e(String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    @Override
    public String toString() {
        return tag;
    }
}
