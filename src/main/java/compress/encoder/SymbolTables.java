package compress.encoder;

/**
 * The mode tables of the compact (Aztec-style) text encoder. Modes: 0 upper, 1 lower, 2 digit,
 * 3 mixed, 4 punctuation. {@link #transitions}[from][to] packs the bit count of the latch sequence
 * in the high 16 bits and its code bits in the low 16; {@link #lengthCodes}[from][to] is the shift
 * code for one character of mode to (-1 where there is none).
 */
public final class SymbolTables {
    public static final int UPPER = 0;
    public static final int LOWER = 1;
    public static final int DIGIT = 2;
    public static final int MIXED = 3;
    public static final int PUNCT = 4;

    public static final String[] modeNames = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};
    public static final int[][] transitions = new int[5][5];
    public static final int[][] lengthCodes = new int[6][6];

    static {
        // Single latch codes per mode (5-bit codes, 4-bit in digit mode).
        // upper: L/L 28, M/L 29, D/L 30; lower: M/L 29, D/L 30; digit: U/L 14;
        // mixed: L/L 28, U/L 29, P/L 30; punct: U/L 31.
        latch(UPPER, LOWER, new int[]{28}, 5);
        latch(UPPER, DIGIT, new int[]{30}, 5);
        latch(UPPER, MIXED, new int[]{29}, 5);
        latch(UPPER, PUNCT, new int[]{29, 30}, 5);
        latch(LOWER, UPPER, new int[]{30, 14}, 5, 4);
        latch(LOWER, DIGIT, new int[]{30}, 5);
        latch(LOWER, MIXED, new int[]{29}, 5);
        latch(LOWER, PUNCT, new int[]{29, 30}, 5);
        latch(DIGIT, UPPER, new int[]{14}, 4);
        latch(DIGIT, LOWER, new int[]{14, 28}, 4, 5);
        latch(DIGIT, MIXED, new int[]{14, 29}, 4, 5);
        latch(DIGIT, PUNCT, new int[]{14, 29, 30}, 4, 5, 5);
        latch(MIXED, UPPER, new int[]{29}, 5);
        latch(MIXED, LOWER, new int[]{28}, 5);
        latch(MIXED, DIGIT, new int[]{29, 30}, 5);
        latch(MIXED, PUNCT, new int[]{30}, 5);
        latch(PUNCT, UPPER, new int[]{31}, 5);
        latch(PUNCT, LOWER, new int[]{31, 28}, 5);
        latch(PUNCT, DIGIT, new int[]{31, 30}, 5);
        latch(PUNCT, MIXED, new int[]{31, 29}, 5);

        for (int[] row : lengthCodes) {
            java.util.Arrays.fill(row, -1);
        }
        // Shifts: P/S is code 0 in upper, lower, digit and mixed; U/S is 28 in lower, 15 in digit.
        lengthCodes[UPPER][PUNCT] = 0;
        lengthCodes[LOWER][PUNCT] = 0;
        lengthCodes[LOWER][UPPER] = 28;
        lengthCodes[MIXED][PUNCT] = 0;
        lengthCodes[DIGIT][PUNCT] = 0;
        lengthCodes[DIGIT][UPPER] = 15;
    }

    private SymbolTables() {
    }

    /** Stores the latch from -> to made of codes, each code as wide as widths (the last width repeats). */
    private static void latch(int from, int to, int[] codes, int... widths) {
        int bits = 0;
        int value = 0;
        for (int i = 0; i < codes.length; i++) {
            int width = widths[Math.min(i, widths.length - 1)];
            value = (value << width) | codes[i];
            bits += width;
        }
        transitions[from][to] = (bits << 16) | value;
    }
}
