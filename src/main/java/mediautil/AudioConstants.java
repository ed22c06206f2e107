package mediautil;

import android.os.Build;

/** Platform facts the media code checks: the SDK level (under the names callers use). */
public final class AudioConstants {
    public static final int sdkLevel = Build.VERSION.SDK_INT;
    public static final int level = sdkLevel;
    public static final int VALUE = sdkLevel;

    private AudioConstants() {
    }
}
