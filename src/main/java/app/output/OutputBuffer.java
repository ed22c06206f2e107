package app.output;

import java.nio.ByteBuffer;

/** A buffer of decoded media data produced by a decoder, with its presentation time. */
public class OutputBuffer {
    public ByteBuffer data;
    public long timeUs;

    public OutputBuffer(int capacity) {
        this.data = ByteBuffer.allocate(capacity);
    }

    public void clear() {
        data.clear();
        timeUs = 0;
    }
}
