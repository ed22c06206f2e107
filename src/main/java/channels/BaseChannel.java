package channels;

import java.util.ArrayDeque;

/**
 * A thread-safe channel between producers and consumers with a buffer of {@link #capacity}
 * elements (0: a hand-off, Integer.MAX_VALUE: unbounded) and an overflow policy (see
 * {@link ChannelSpec}). offer/poll never wait; send/receive wait for room or for an element.
 */
public abstract class BaseChannel<E> {
    public final int capacity;
    public final int onBufferOverflow;
    public final ChannelSpec.UndeliveredHandler<E> onUndelivered;
    protected final ArrayDeque<E> buffer = new ArrayDeque<>();
    protected int waitingReceivers;
    protected boolean closed;

    protected BaseChannel(int capacity, int onBufferOverflow, ChannelSpec.UndeliveredHandler<E> onUndelivered) {
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
        this.onUndelivered = onUndelivered;
    }

    /** Adds element without waiting; false when the channel is closed or has no room for it. */
    public synchronized boolean offer(E element) {
        if (closed) {
            return false;
        }
        int room = capacity == 0 ? waitingReceivers - buffer.size() : capacity - buffer.size();
        if (room <= 0) {
            if (capacity == 0 || onBufferOverflow == ChannelSpec.SUSPEND) {
                return false;
            }
            if (onBufferOverflow == ChannelSpec.DROP_LATEST) {
                undelivered(element);
                return true;
            }
            undelivered(buffer.pollFirst());
        }
        buffer.addLast(element);
        notifyAll();
        return true;
    }

    /** Adds element, waiting for room when the channel is full. */
    public synchronized void send(E element) throws InterruptedException {
        while (!offer(element)) {
            if (closed) {
                throw new IllegalStateException("Channel was closed");
            }
            wait();
        }
    }

    /** The next element without waiting, or null when there is none. */
    public synchronized E poll() {
        E element = buffer.pollFirst();
        if (element != null) {
            notifyAll();
        }
        return element;
    }

    /** The next element, waiting until one arrives; null when the channel is closed and empty. */
    public synchronized E receive() throws InterruptedException {
        waitingReceivers++;
        notifyAll();
        try {
            while (buffer.isEmpty()) {
                if (closed) {
                    return null;
                }
                wait();
            }
            E element = buffer.pollFirst();
            notifyAll();
            return element;
        } finally {
            waitingReceivers--;
        }
    }

    public synchronized int size() {
        return buffer.size();
    }

    public synchronized boolean isEmpty() {
        return buffer.isEmpty();
    }

    public synchronized void close() {
        closed = true;
        notifyAll();
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    protected void undelivered(E element) {
        if (element != null && onUndelivered != null) {
            onUndelivered.onUndelivered(element);
        }
    }
}
