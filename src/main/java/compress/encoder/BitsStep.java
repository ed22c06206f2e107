/*
 * A Step that writes one fixed value, bits, in width bits with a single writeBits call.
 */
package compress.encoder;

import bitstream.BitWriter;

public final class BitsStep extends Step {
  public final short bits;
  public final short width;
  
  public BitsStep(final Step step, int bits, int width) {
    super(step);
    this.bits = (short) bits;
    this.width = (short) width;
  }
  
  @Override
  public final void write(BitWriter bitWriter, byte[] input) {
    bitWriter.writeBits(bits, width);
  }
  
  @Override
  public final String toString() {
    // Shows the pattern zero-padded to width digits. For example, bits 5 with width 4 gives 10101,
    // and dropping the leading guard 1 leaves <0101>.
    return "<"
        + Integer.toBinaryString((1 << width) | (((1 << width) - 1) & bits) | (1 << width)).substring(1)
        + ">";
  }
}
