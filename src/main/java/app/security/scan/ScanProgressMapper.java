/*
 * Converts the progress of one scan stage, given as a stage number from 1 to 4 and a stage value,
 * into a single overall progress figure. The split between stages depends on the enabled flag
 * fixed at construction.
 */
package app.security.scan;

public final class ScanProgressMapper {
    public final boolean enabled;

    public ScanProgressMapper(boolean enable) {
        this.enabled = enable;
    }

    // Maps the progress of one scan stage onto the overall progress
    public final int percentForType(int type, int value) {
        int defaultValue = 1;

        if (enabled) {
            switch (type) {
                case 1:
                    // Stage 1 fills the first tenth of the bar using integer division, so a value
                    // of 55 gives 5 and a value of 100 gives 10.
                    defaultValue = value * 10 / 100;
                    break;
                case 2:
                    // Stages 2 to 4 pass a span, a divisor of 100 and a base to the helper. With
                    // the flag on, the bases are 10, 69 and 70.
                    defaultValue = android.support.v4.media.ScaleAndConcatHelper.scaleAndOffset(value, 59, 100, 10);
                    break;
                case 3:
                    defaultValue = android.support.v4.media.ScaleAndConcatHelper.scaleAndOffset(value, 1, 100, 69);
                    break;
                case 4:
                    defaultValue = android.support.v4.media.ScaleAndConcatHelper.scaleAndOffset(value, 30, 100, 70);
                    break;

            }
        } else {
            switch (type) {
                case 1:
                    defaultValue = value * 10 / 100;
                    break;
                case 2:
                    defaultValue = android.support.v4.media.ScaleAndConcatHelper.scaleAndOffset(value, 89, 100, 10);
                    break;
                case 3:
                    defaultValue = android.support.v4.media.ScaleAndConcatHelper.scaleAndOffset(value, 1, 100, 99);
                    break;
                case 4:
                    // With the flag off, stage 4 adds no span and reports 100 directly. In either
                    // mode, any type outside 1 to 4 returns the initial value of 1.
                    defaultValue = 100;
            }
        }
        return defaultValue;
    }
}
