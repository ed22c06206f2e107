// Stand-in for androidx.profileinstaller's ProfileInstallerInitializer (the profileinstaller library is
// not served); only the member the app's merged dispatcher classes call.
package androidx.profileinstaller;

import android.content.Context;

/**
 * Installs the app's baseline profile (an ART start-up optimisation) after start-up. This build
 * ships no baseline profile, so the delayed step has nothing to write.
 */
public class ProfileInstallerInitializer {
    /** The step run a moment after start-up; returns whether a profile was written (never). */
    public static boolean a(ProfileInstallerInitializer initializer, Context context) {
        return false;
    }
}
