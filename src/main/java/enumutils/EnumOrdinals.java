package enumutils;

/**
 * Maps a billing period unit (1 day, 2 week, 3 month, 4 year, 5 lifetime) to its position in the
 * day/week/month/year order (0..3); -1 for a unit outside that order (lifetime or unknown).
 */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinal(int unit) {
        return unit >= 1 && unit <= 4 ? unit - 1 : -1;
    }
}
