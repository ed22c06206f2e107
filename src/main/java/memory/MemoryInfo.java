package memory;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Total and available RAM in bytes, read from ActivityManager.
 */
public final class MemoryInfo {
    public final long totalMemory;
    public final long availableMemory;

    public MemoryInfo(long totalMemory, long availableMemory) {
        this.totalMemory = totalMemory;
        this.availableMemory = availableMemory;
    }

    public static MemoryInfo read(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (am != null) {
            am.getMemoryInfo(info);
        }
        long total = info.totalMem > 0 ? info.totalMem : 1L;
        return new MemoryInfo(total, Math.min(info.availMem, total));
    }
}
