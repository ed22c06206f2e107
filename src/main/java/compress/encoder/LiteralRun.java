/*
 * A Step that writes length input bytes starting at start as 8-bit literals, each group of bytes
 * led by a length header.
 */
package compress.encoder;

import bitstream.BitWriter;

public final class LiteralRun extends Step {
  public final short offset;
  public final short length;
  private final int start;
  
  public LiteralRun(final Step step, int offset, int length) {
    super(step);
    this.offset = (short) offset;
    this.start = offset;
    this.length = (short) length;
  }
  
  @Override
  public final void write(BitWriter bitWriter, byte[] input) {
    int remaining = length;
    // For example, length 40 writes 31,31, then 31 bytes, then 31,9 and 9 bytes; length 100 writes
    // 31, then 69 in 16 bits, then all 100 bytes.
    for (int i = 0;remaining > 0; i++,remaining--) {
      // each header is the escape code 31 followed by a length field
      if (i == 0 || (i == 31 && length <= 62)) {
        bitWriter.writeBits(31, 5);
        if (length > 62) {
          bitWriter.writeBits(length - 31, 16);
        }
        else if (i == 0) {
          bitWriter.writeBits(Math.min(length, 31), 5);
        }
        else {
          bitWriter.writeBits(length - 31, 5);
        }
      }
      bitWriter.writeBits(input[start + i], 8);
    }
  }
  
  @Override
  public final String toString() {
    // Prints the inclusive byte range; for example, start 10 with length 5 gives <10::14>.
    return "<" + start + "::" + (start + length - 1) + ">";
  }
}
