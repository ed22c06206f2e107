package rom;

import system.SystemPropertyUtils;

/** Facts about the EMUI (Huawei) system: its version (ro.build.version.emui). */
public enum EmuiUtils {
    INSTANCE;

    public String getVersion() {
        return SystemPropertyUtils.get("ro.build.version.emui");
    }
}
