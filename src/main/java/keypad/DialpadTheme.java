package keypad;

import android.content.Context;
import android.graphics.Color;

/**
 * Colours and sizes of the PIN dial pad keys.
 */
public final class DialpadTheme {
    public int textColor = Color.WHITE;
    public int pressedColor = 0x33FFFFFF;
    public float textSizeSp = 28f;
    public int keySizePx;

    public DialpadTheme(Context context) {
        keySizePx = (int) (72 * context.getResources().getDisplayMetrics().density);
    }
}
