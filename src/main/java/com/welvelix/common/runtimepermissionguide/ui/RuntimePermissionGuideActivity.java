package com.welvelix.common.runtimepermissionguide.ui;

/** The runtime permission guide library's runtime permission guide activity, named here only by the application's log tag map. */
public class RuntimePermissionGuideActivity extends android.app.Activity {
}
