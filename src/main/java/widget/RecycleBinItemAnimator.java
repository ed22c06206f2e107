package widget;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the recycle bin grid: quick removals, no change blinking.
 */
public final class RecycleBinItemAnimator extends DefaultItemAnimator {
    public RecycleBinItemAnimator() {
        setRemoveDuration(200L);
        setSupportsChangeAnimations(false);
    }
}
