/*
 * Holds the immutable state of one candidate encoding path: the Step chain so far, the current
 * mode, the count of pending literal bytes and the bits spent. Methods return new nodes rather
 * than changing this one, so candidates can share a Step prefix.
 */
package compress.encoder;

public final class PathNode {
  public static final PathNode INITIAL = new PathNode(Step.EMPTY, 0, 0, 0);
  
  public final Step step;
  public final int mode;
  public final int byteCount;
  public final int bitCount;
  
  public PathNode(final Step step, int mode, int byteCount, int bitCount) {
    this.step = step;
    this.mode = mode;
    this.byteCount = byteCount;
    this.bitCount = bitCount;
  }
  
  /**
   * Appends one literal byte; position is that byte's index in the input.
   */
  public final PathNode advance(int position) {
    Step currentStep = step;
    int currentMode = mode;
    int currentBitCount = bitCount;
    if (currentMode == 4 || currentMode == 2) {
      int transition = SymbolTables.transitions[currentMode][0];
      int prefixCost = transition >> 16;
      currentStep = new BitsStep(currentStep, transition & 65535, prefixCost);
      currentBitCount += prefixCost;
      currentMode = 0;
    }
    int cost;
    // These costs match LiteralRun: 18 bits for a byte that opens a header (5+5+8), and 9 at the
    // 63rd byte, because 63 bytes take 5+16+504=525 bits against 516 for 62.
    if (byteCount == 0 || byteCount == 31) {
      cost = 18;
    }
    else if (byteCount == 62) {
      cost = 9;
    }
    else {
      cost = 8;
    }
    PathNode node = new PathNode(currentStep, currentMode, byteCount + 1, currentBitCount + cost);
    return (byteCount + 1) == 2078 ? node.flushRun(position + 1) : node;
  }
  
  public final PathNode flushRun(int position) {
    if(byteCount == 0) {
      return this;
    }
    // position is the exclusive end of the run, so 3 pending bytes at position 10 cover bytes 7 to
    // 9; bitCount stays the same because advance already counted these bits.
    return new PathNode(new LiteralRun(step, position - byteCount, byteCount), mode, 0, bitCount);
  }
  
  // true when this node, after switching to the other node's mode, costs no more than it
  public final boolean isCheaperThan(PathNode node) {
    PathNode fallback = node;
    int fallbackCost = bitCount
        + (SymbolTables.transitions[mode][fallback.mode] >> 16);
    if (fallback.byteCount > 0 && (byteCount == 0 || byteCount > fallback.byteCount)) {
      fallbackCost += 10;
    }
    return fallbackCost <= fallback.bitCount;
  }
  
  /**
   * Resets byteCount to 0 without adding a LiteralRun, so pending bytes must be flushed with
   * flushRun first.
   */
  public final PathNode withDistanceCode(int targetMode, int extra) {
    int currentBitCount = bitCount;
    Step currentStep = step;
    if (targetMode != mode) {
      int transition = SymbolTables.transitions[mode][targetMode];
      int width = transition >> 16;
      currentStep = new BitsStep(currentStep, transition & 65535, width);
      currentBitCount += width;
    }
    int codeWidth = targetMode == 2 ? 4 : 5;
    BitsStep code = new BitsStep(currentStep, extra, codeWidth);
    return new PathNode(code, targetMode, 0, currentBitCount + codeWidth);
  }
  
  public final PathNode withLengthCode(int selection, int extra) {
    // Charges the code, 4 bits in mode 2 and 5 otherwise, plus 5 extra bits, and stays in the same
    // mode.
    int codeWidth = mode == 2 ? 4 : 5;
    int codeValue = SymbolTables.lengthCodes[mode][selection];
    BitsStep code = new BitsStep(step, codeValue, codeWidth);
    BitsStep bits = new BitsStep(code, extra, 5);
    return new PathNode(bits, mode, 0, bitCount + codeWidth + 5);
  }
  
  @Override
  public final String toString() {
    return String.format(
      "%s bits=%d bytes=%d",
      SymbolTables.modeNames[mode],
      bitCount,
      byteCount
    );
  }
}
