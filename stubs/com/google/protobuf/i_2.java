// Stand-in for protobuf-java's CodedOutputStream under its obfuscated name (com.google.protobuf.i_2,
// from the protobuf-lite copy inside Google's SDKs): the wire-format writer the app's messages
// write themselves to.
package com.google.protobuf;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

/**
 * Writes protobuf wire format: varints, fixed-size numbers, length-delimited bytes and strings.
 * a_2 writes into a byte array; U() is the space left.
 */
public abstract class i_2 {
    public static final Logger b = Logger.getLogger(i_2.class.getName());

    public static final int WIRETYPE_VARINT = 0;
    public static final int WIRETYPE_FIXED64 = 1;
    public static final int WIRETYPE_LENGTH_DELIMITED = 2;
    public static final int WIRETYPE_FIXED32 = 5;

    public abstract void writeRawByte(byte value) throws IOException;

    /** The bytes still free. */
    public abstract int U();

    public void writeRawBytes(byte[] value, int offset, int length) throws IOException {
        for (int i = 0; i < length; i++) {
            writeRawByte(value[offset + i]);
        }
    }

    public void writeRawBytes(byte[] value) throws IOException {
        writeRawBytes(value, 0, value.length);
    }

    public void writeUInt64NoTag(long value) throws IOException {
        while ((value & ~0x7FL) != 0L) {
            writeRawByte((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((byte) value);
    }

    public void writeUInt32NoTag(int value) throws IOException {
        writeUInt64NoTag(value & 0xFFFFFFFFL);
    }

    public void writeTag(int fieldNumber, int wireType) throws IOException {
        writeUInt32NoTag((fieldNumber << 3) | wireType);
    }

    public void writeByteArray(int fieldNumber, byte[] value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        writeUInt32NoTag(value.length);
        writeRawBytes(value);
    }

    public void writeString(int fieldNumber, String value) throws IOException {
        writeByteArray(fieldNumber, value.getBytes(StandardCharsets.UTF_8));
    }

    /** Bytes a varint of the value takes. */
    public static int computeUInt64SizeNoTag(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0L) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    public static int computeUInt32SizeNoTag(int value) {
        return computeUInt64SizeNoTag(value & 0xFFFFFFFFL);
    }

    /** Thrown when a write does not fit in the array. */
    public static class OutOfSpaceException extends IOException {
        public OutOfSpaceException(String message) {
            super(message);
        }
    }

    /** Writer into a byte array of the given length. */
    public static class a_2 extends i_2 {
        public final byte[] buffer;
        public final int limit;
        public int position;

        public a_2(byte[] buffer, int length) {
            if ((buffer.length - length) < 0) {
                throw new IllegalArgumentException(String.format("Array range is invalid. Buffer.length=%d, offset=%d, length=%d", buffer.length, 0, length));
            }
            this.buffer = buffer;
            this.limit = length;
        }

        @Override
        public void writeRawByte(byte value) throws IOException {
            if (position >= limit) {
                throw new OutOfSpaceException("Pos: " + position + ", limit: " + limit + ", len: 1");
            }
            buffer[position++] = value;
        }

        @Override
        public int U() {
            return limit - position;
        }
    }
}
