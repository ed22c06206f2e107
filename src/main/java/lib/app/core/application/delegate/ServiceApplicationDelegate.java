package lib.app.core.application.delegate;

import app.ads2.PermissionModuleInitializer;

/** The background-service start-up group: the permission status provider and the data report service. */
public class ServiceApplicationDelegate extends ApplicationDelegate {

    public ServiceApplicationDelegate() {
        modules.add(new PermissionModuleInitializer());
    }
}
