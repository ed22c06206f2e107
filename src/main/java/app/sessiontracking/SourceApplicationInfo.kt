package app.sessiontracking

import android.preference.PreferenceManager
import sdk.SdkCore

/** The app that opened this one for a session, and whether it came through an app link. */
class SourceApplicationInfo(
    @JvmField val callingApplicationPackage: String?,
    @JvmField val openedByAppLink: Boolean,
) {
    fun save() {
        val context = SdkCore.applicationContext() ?: return
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", callingApplicationPackage)
            .putBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", openedByAppLink)
            .apply()
    }

    override fun toString(): String {
        val source = if (openedByAppLink) "Applink" else "Unclassified"
        return if (callingApplicationPackage != null) "$source($callingApplicationPackage)" else source
    }
}
