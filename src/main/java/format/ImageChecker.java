package format;

/** Recognises image data by its header. */
public final class ImageChecker {

    private ImageChecker() {
    }

    /** True when bytes hold a GIF image ("GIF8" header). */
    public static boolean check(byte[] bytes) {
        return bytes != null && bytes.length >= 4 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F' && bytes[3] == '8';
    }
}
