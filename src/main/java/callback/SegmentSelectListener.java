package callback;

import android.content.Context;

import com.alsato.security.antivirus.R;

import java.util.ArrayList;

/**
 * Labels of the traffic screen's period segments, in scan-mode order: month to date, last 30
 * days, today.
 */
public final class SegmentSelectListener extends ArrayList<String> {
    public SegmentSelectListener(Context context) {
        add(context.getString(R.string.text_this_month));
        add(context.getString(R.string.text_last_30_days));
        add(context.getString(R.string.today));
    }
}
