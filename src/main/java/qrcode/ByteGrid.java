package qrcode;

/** A width x height grid of byte cells (cells[y][x]), as used for QR code matrices. */
public final class ByteGrid {
    public final int width;
    public final int height;
    public final byte[][] cells;

    public ByteGrid(int width, int height) {
        this.width = width;
        this.height = height;
        this.cells = new byte[height][width];
    }

    public byte get(int x, int y) {
        return cells[y][x];
    }

    public void set(int x, int y, int value) {
        cells[y][x] = (byte) value;
    }

    public void clear(byte value) {
        for (byte[] row : cells) {
            java.util.Arrays.fill(row, value);
        }
    }
}
