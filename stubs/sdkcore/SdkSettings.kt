// Stand-in for the social SDK's settings object (renamed sdkcore.SdkSettings): no application id is configured and event usage is limited.
package sdkcore

import android.content.Context

/** The SDK's settings. */
object SdkSettings {
    @JvmStatic
    fun isLimitEventUsage(context: Context): Boolean = true

    @JvmStatic
    fun getApplicationId(): String? = null
}
