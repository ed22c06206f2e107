/*
 * Sets up feature reporting when constructed. It installs a default data sender on the shared
 * FeatureReportManager, registers the preference handler and builds this controller's own remote
 * config.
 */
package app.datareport;

import logging.Logger2;
import config.RemoteConfig;
import featurereport.DataSender;
import featurereport.FeatureReportManager;

public final class DataReportController {
    public static final Logger2 logger = new Logger2("DRController");
    public static final DataSender defaultDataSender = new DataSender() {
    };
    public static DataReportController instance;
    public final RemoteConfig config;
    public long installTime;

    public DataReportController() {
        FeatureReportManager.getInstance().dataSender = defaultDataSender;
        // The key must equal an id in the remote "FeatureIds" array for FeatureReportTask to call
        // this handler.
        FeatureReportManager.getInstance().featureHandlers.put("PreferenceReport", new PreferenceFeatureReportHandler());
        this.config = new RemoteConfig("dr_config");
    }
}
