/*
 * On the first remote-config ready call, registers a "PermissionAccess" status provider in the
 * HandlerRegistry and gives the data-report singleton the app's install time. On both the ready
 * and refresh calls it asks the Pro controller to refresh its status.
 */
package app.ads2;

import app.datareport.DataReportController;
import app.permissions.PermissionStatusProvider;
import app.utils.AppUtils;

import com.alsato.security.application.MainApplication;

import premium.ProManager;
import app.status.StatusProvider;
import reporting.HandlerRegistry;

import java.util.HashMap;

/**
 * Setup modules related to Permission, such as Permission Status provider, Data Report...
 */
public class PermissionModuleInitializer extends AppLifecycleAdapter {
    @Override
    public void onRemoteConfigReady(MainApplication appContext) {
        // Double-checked lazy creation of the DataReportController singleton, the same pattern
        // used for RevenueReporter.
        if (DataReportController.instance == null) {
            synchronized (DataReportController.class) {
                if (DataReportController.instance == null) {
                    DataReportController.instance = new DataReportController();
                }
            }
        }
        DataReportController dataReportController = DataReportController.instance;
        HashMap<String, StatusProvider> handlers = new HashMap<>();
        handlers.put("PermissionAccess", new PermissionStatusProvider());
        long installTime = AppUtils.getInstallTime(appContext);
        for (String key : handlers.keySet()) {
            // put replaces any handler already registered under the same key, so repeated ready
            // calls leave one provider per key.
            HandlerRegistry.getInstance().handlers.put(key, handlers.get(key));
        }
        dataReportController.installTime = installTime;

        // Load Pro status
        ProManager.helper.controller.refresh();
    }

    @Override
    public void onRemoteConfigRefreshed() {
        // Load Pro status
        ProManager.helper.controller.refresh();
    }
}
