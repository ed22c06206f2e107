package featurereport;

import java.util.HashMap;

import logging.Logger2;

/** The feature report handlers by feature id, and the sender of their reports. */
public final class FeatureReportManager {
    public static final Logger2 logger = Logger2.create(FeatureReportManager.class);
    private static volatile FeatureReportManager instance;

    public final HashMap<String, FeatureReportHandler> featureHandlers = new HashMap<>();
    public DataSender dataSender;

    public static FeatureReportManager getInstance() {
        if (instance == null) {
            synchronized (FeatureReportManager.class) {
                if (instance == null) {
                    instance = new FeatureReportManager();
                }
            }
        }
        return instance;
    }
}
