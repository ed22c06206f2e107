package bitstream;

/** Collects bits, most significant first, into a growing array. */
public class BitWriter {
    private int[] words = new int[4];
    private int size;

    /** Appends the low numBits bits of value, highest bit first. */
    public void writeBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        for (int i = numBits - 1; i >= 0; i--) {
            writeBit(((value >> i) & 1) != 0);
        }
    }

    public void writeBit(boolean bit) {
        if ((size >> 5) >= words.length) {
            words = java.util.Arrays.copyOf(words, words.length * 2);
        }
        if (bit) {
            words[size >> 5] |= 1 << (31 - (size & 31));
        }
        size++;
    }

    public boolean get(int index) {
        return (words[index >> 5] & (1 << (31 - (index & 31)))) != 0;
    }

    public int getSize() {
        return size;
    }

    /** The bits packed into bytes, the last byte padded with zero bits. */
    public byte[] toByteArray() {
        byte[] bytes = new byte[(size + 7) / 8];
        for (int i = 0; i < size; i++) {
            if (get(i)) {
                bytes[i >> 3] |= (byte) (0x80 >> (i & 7));
            }
        }
        return bytes;
    }
}
