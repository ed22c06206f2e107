package app.input;

import java.nio.ByteBuffer;

/** A buffer of encoded media data handed to a decoder, with its presentation time. */
public class InputBuffer {
    public ByteBuffer data;
    public long timeUs;
    public boolean endOfStream;

    public InputBuffer(int capacity) {
        this.data = ByteBuffer.allocate(capacity);
    }

    public void clear() {
        data.clear();
        timeUs = 0;
        endOfStream = false;
    }
}
