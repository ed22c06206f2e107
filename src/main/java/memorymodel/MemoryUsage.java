package memorymodel;

/**
 * The device's memory at a moment: total and available bytes.
 */
public final class MemoryUsage {
    public final long totalMemory;
    public final long availableMemory;

    public MemoryUsage(long totalMemory, long availableMemory) {
        this.totalMemory = totalMemory;
        this.availableMemory = availableMemory;
    }
}
