package memorymodel;

/**
 * The device's memory at a moment: total and available bytes, and the part in use.
 */
public final class MemoryUsage {
    public final long totalMemory;
    public final long availableMemory;

    public MemoryUsage(long totalMemory, long availableMemory) {
        this.totalMemory = totalMemory;
        this.availableMemory = availableMemory;
    }

    public long getUsedMemory() {
        return Math.max(0, totalMemory - availableMemory);
    }

    /** Used memory in percent (0..100). */
    public int getUsedPercent() {
        return totalMemory <= 0 ? 0 : (int) (getUsedMemory() * 100 / totalMemory);
    }
}
