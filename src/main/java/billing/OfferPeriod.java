package billing;

/**
 * A billing period: {@link #count} times a {@link #unit} (1 day, 2 week, 3 month, 4 year,
 * 5 lifetime, i.e. a one-time purchase). Parsed from the product configuration, e.g. "1m", "3m",
 * "1y", "7d".
 */
public class OfferPeriod {
    public static final int UNIT_DAY = 1;
    public static final int UNIT_WEEK = 2;
    public static final int UNIT_MONTH = 3;
    public static final int UNIT_YEAR = 4;
    public static final int UNIT_LIFETIME = 5;

    public final int unit;
    public final int count;

    public OfferPeriod(int unit, int count) {
        this.unit = unit;
        this.count = count;
    }

    /** Parses "&lt;count&gt;&lt;d|w|m|y&gt;" (e.g. "3m"); null for anything else. */
    public static OfferPeriod parse(String text) {
        if (text == null || text.length() < 2) {
            return null;
        }
        text = text.trim().toLowerCase();
        int count;
        try {
            count = Integer.parseInt(text.substring(0, text.length() - 1));
        } catch (NumberFormatException e) {
            return null;
        }
        switch (text.charAt(text.length() - 1)) {
            case 'd':
                return new OfferPeriod(UNIT_DAY, count);
            case 'w':
                return new OfferPeriod(UNIT_WEEK, count);
            case 'm':
                return new OfferPeriod(UNIT_MONTH, count);
            case 'y':
                return new OfferPeriod(UNIT_YEAR, count);
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        return count + "x" + unit;
    }
}
