/*
 * Reads the SharedPreferences values named by the remote "PreferenceReportParameter" array and
 * turns each one into a key/value item for feature reporting. Each array entry needs "file_name",
 * "key" and "type". The value is read with the getter that matches the type and stored under
 * file_name + "__" + key. The returned list has one slot per entry, in the same order, with null
 * where an entry was skipped; FeatureReportTask skips those nulls.
 */
package app.datareport;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;

import appconfig.ConfigProvider;
import logging.Logger2;
import featurereport.FeatureReportHandler;
import remoteconfig.ConfigArray;
import remoteconfig.ConfigObject;

public final class PreferenceFeatureReportHandler implements FeatureReportHandler {
    public static final Logger2 logger = new Logger2("PreferenceFeatureReportHandler");

    @Override
    public ArrayList collectData(Context context) {
        ArrayList<FeatureReportHandler.FeatureDataItem> list = new ArrayList<>();
        ConfigObject remoteConfig = ConfigProvider.getRemoteConfig();
        // A missing config or a missing array makes the method return null, not an empty list.
        ConfigArray array = remoteConfig == null ? null : remoteConfig.getArray("PreferenceReportParameter");
        if (array == null) {
            logger.error("Parameter for PreferenceParameter is empty.", null);
            return null;
        }
        int count = array.length();
        for (int index = 0; index < count; index++) {
            ConfigObject fileNameCondition = array.getObject(index);
            // Stays null unless every check below passes and the type is known, so a bad entry
            // still adds a null slot at its position.
            FeatureReportHandler.FeatureDataItem dataItem = null;
            String fileName = fileNameCondition.getString("file_name", null);
            if (TextUtils.isEmpty(fileName)) {
                logger.info("FileName is empty");
            } else {
                String key = fileNameCondition.getString("key", null);
                if (TextUtils.isEmpty(key)) {
                    logger.info("Key is empty");
                } else {
                    String type = fileNameCondition.getString("type", null);
                    if (TextUtils.isEmpty(type)) {
                        logger.info("Type is empty");
                    } else {
                        SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                        if (preferences == null) {
                            logger.error("getSharedPreferences is null. FileName: " + fileName, null);
                        } else {
                            String value;
                            boolean knownType = true;
                            // An absent key is reported as the literal "DEFAULT" before the type
                            // is checked, so even an unknown type produces an item in this case.
                            if (!preferences.contains(key)) {
                                value = "DEFAULT";
                            } else {
                                try {
                                    switch (type) {
                                        case "string":
                                            value = preferences.getString(key, null);
                                            break;
                                        case "boolean":
                                            value = String.valueOf(preferences.getBoolean(key, false));
                                            break;
                                        case "int":
                                            value = String.valueOf(preferences.getInt(key, 0));
                                            break;
                                        case "long":
                                            value = String.valueOf(preferences.getLong(key, 0L));
                                            break;
                                        default:
                                            value = null;
                                            knownType = false;
                                            logger.error("Unknown type: " + type, null);
                                            break;
                                    }
                                } catch (ClassCastException ex) {
                                    logger.error(null, ex);
                                    value = "Exception: " + ex.getMessage();
                                }
                            }
                            if (knownType) {
                                // For example, file_name "settings" and key "theme" give the item
                                // key "settings__theme".
                                key = fileName + "__" + key;
                                logger.info("Preference FeatureDataItem Key:" + key + "  value:" + value);
                                dataItem = new FeatureReportHandler.FeatureDataItem(key, value);
                            }
                        }
                    }
                }
            }
            // Added even when null, so the list length equals the array length.
            list.add(dataItem);
        }
        return list;
    }
}
