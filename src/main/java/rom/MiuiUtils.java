package rom;

import system.SystemPropertyUtils;

/** Facts about the MIUI (Xiaomi) system: whether the device runs it and its version (ro.miui.ui.version.name). */
public enum MiuiUtils {
    INSTANCE;

    public String getVersion() {
        return SystemPropertyUtils.get("ro.miui.ui.version.name");
    }

    public boolean isCurrentRom() {
        return !getVersion().isEmpty();
    }
}
