package featurereport;

import android.content.Context;

import java.util.ArrayList;

/** Collects the data a feature reports once a day. */
public interface FeatureReportHandler {
    /** The data items to report, or null when there is nothing. */
    ArrayList collectData(Context context);

    /** One reported key and value. */
    final class FeatureDataItem {
        public final String key;
        public final String value;

        public FeatureDataItem(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
