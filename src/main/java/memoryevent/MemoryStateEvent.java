package memoryevent;

import memorymodel.MemoryUsage;

/**
 * Posted on the event bus by the memory monitor every few seconds; usage is null when the memory
 * state could not be read.
 */
public final class MemoryStateEvent {
    public final MemoryUsage usage;

    public MemoryStateEvent(MemoryUsage usage) {
        this.usage = usage;
    }
}
