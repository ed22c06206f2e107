/*
 * Runs one reporting pass. It reads the "FeatureIds" array from the remote config and looks up
 * each id's handler in the FeatureReportManager registry. It then collects that handler's data
 * items and sends them as one analytics event named "DailyReport_" plus the id. The pass ends
 * early if no ids are configured, the manager has no data sender, or no handlers are registered.
 * Handlers must be registered, as DataReportController does, before run is called; otherwise each
 * id is skipped with a warning.
 */
package app.datareport;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;

import analytics.Analytics;
import appconfig.ConfigProvider;
import logging.Logger2;
import featurereport.FeatureReportHandler;
import featurereport.FeatureReportManager;
import remoteconfig.ConfigObject;
import remoteconfig.ConfigReader;

public final class FeatureReportTask implements Runnable {
    public final Context context;

    public FeatureReportTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // Stays null if the remote config is missing or its "FeatureIds" value is not a JSON
        // array, and that ends the pass below.
        String[] idsToReport = null;
        ConfigObject remoteConfig = ConfigProvider.getRemoteConfig();
        if (remoteConfig != null) {
            ConfigReader reader = remoteConfig.reader;
            Object value = reader.getValue("FeatureIds", remoteConfig.data);
            JSONArray array = value instanceof JSONArray ? (JSONArray) value : null;
            if (array != null) {
                idsToReport = reader.converter.toStringArray(array);
            }
        }
        if (idsToReport == null || idsToReport.length <= 0) {
            DataReportController.logger.info("No ids to report");
            return;
        }

        // The set drops duplicate ids, so ["PreferenceReport","PreferenceReport"] sends only one
        // event.
        HashSet<String> featureIdsToReport = new HashSet<>(Arrays.asList(idsToReport));
        FeatureReportManager manager = FeatureReportManager.getInstance();
        Logger2 managerLogger = FeatureReportManager.logger;
        if (featureIdsToReport.size() <= 0) {
            managerLogger.error("featureIdsToReport is null or empty", null);
        } else if (manager.dataSender == null) {
            managerLogger.error("dataSender is null", null);
        } else {
            HashMap featureHandlers = manager.featureHandlers;
            if (featureHandlers.size() <= 0) {
                managerLogger.error("mFeatureHandlers is null or empty", null);
            } else {
                for (String featureId : featureIdsToReport) {
                    if (featureHandlers.get(featureId) == null) {
                        managerLogger.warn("No mapped feature handler, featureId: " + featureId);
                        continue;
                    }
                    List dataItems = ((FeatureReportHandler) featureHandlers.get(featureId))
                            .collectData(this.context.getApplicationContext());
                    // A null result and an empty list both fall through to the debug log and send
                    // no event.
                    if (dataItems != null && dataItems.size() > 0) {
                        HashMap<String, String> data = new HashMap<>();
                        for (FeatureReportHandler.FeatureDataItem dataItem : (List<FeatureReportHandler.FeatureDataItem>) dataItems) {
                            // Handlers add null for entries they could not read
                            if (dataItem == null) {
                                continue;
                            }
                            // A later item with the same key overwrites an earlier one in the
                            // event map.
                            data.put(dataItem.key, dataItem.value);
                        }
                        Analytics.getInstance().sendEvent("DailyReport_" + featureId, data);
                        continue;
                    }
                    android.support.v4.media.MapLogHelper.logDebug("No data for featureId: ", featureId, managerLogger);
                }
            }
        }
    }
}
