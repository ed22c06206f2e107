package com.welvelix.common.runtimepermissionguide.ui;

/** The runtime permission guide library's runtime permission request activity, named here only by the application's log tag map. */
public class RuntimePermissionRequestActivity extends android.app.Activity {
}
