/*
 * Base of a backward-linked chain of encoding steps; each step writes only its own bits.
 */
package compress.encoder;

import bitstream.BitWriter;

public abstract class Step {
  public static final BitsStep EMPTY = new BitsStep(null, 0, 0);
  
  public final Step previous;
  public Step(final Step previous) {
    this.previous = previous;
  }
  
  public abstract void write(BitWriter writer, byte[] input);
}
