package rom;

import system.SystemPropertyUtils;

/** Facts about the MIUI (Xiaomi) system: its version (ro.miui.ui.version.name). */
public enum MiuiUtils {
    INSTANCE;

    public String getVersion() {
        return SystemPropertyUtils.get("ro.miui.ui.version.name");
    }
}
