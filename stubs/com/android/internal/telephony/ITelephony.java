// Stand-in for the hidden platform interface com.android.internal.telephony.ITelephony (not in the
// public SDK): only the member the call blocker calls.
package com.android.internal.telephony;

/**
 * The telephony service interface that TelephonyManager's private getITelephony() returns on a
 * device. The call blocker reaches it by reflection to end a ringing call.
 */
public interface ITelephony {

    /** Ends the current call; true when a call was ended. */
    boolean endCall();
}
