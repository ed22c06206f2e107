package usagelabels;

import android.content.Context;

import com.alsato.security.antivirus.R;

/**
 * Text of a statistics period: 1 last hour, 2 today, 3 yesterday, 4 last 7 days, 5 last 30 days.
 */
public final class DurationTextHelper {
    private DurationTextHelper() {
    }

    public static String getDurationText(int duration, Context context) {
        switch (duration) {
            case 1:
                return context.getString(R.string.text_last_one_hour);
            case 3:
                return context.getString(R.string.text_yesterday);
            case 4:
                return context.getString(R.string.text_last_7_days);
            case 5:
                return context.getString(R.string.text_last_30_days);
            case 2:
            default:
                return context.getString(R.string.today);
        }
    }
}
