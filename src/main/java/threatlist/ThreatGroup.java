package threatlist;

import androidx.annotation.DrawableRes;

/**
 * A titled section of the antivirus result list; subclasses hold the section's threats.
 */
public abstract class ThreatGroup {
    public String title;
    @DrawableRes
    public int iconRes;

    /** Number of threats in the section. */
    public abstract int getCount();

    public final int getThreatCount() {
        return getCount();
    }

    /** The threat at index, 0 to getCount() - 1. */
    public abstract Object getThreat(int index);
}
