package app.constants;

import androidx.annotation.RestrictTo;

/**
 * 公共常量类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class Constants {
    /**
     * 默认值
     */
    public static final int DEFAULT_VALUE = 0;

    // Creates a throwaway instance when the class is initialized
    static {
        new Constants();
    }
}
