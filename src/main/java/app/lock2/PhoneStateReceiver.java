/*
 * Follows phone call state from phone-state broadcasts, keeping the last seen state in a static
 * field shared by every receiver instance. Each broadcast reads the current state from
 * TelephonyManager rather than from the intent, ignores a state equal to the last one seen, and
 * records only ringing and idle.
 */
package app.lock2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import logging.Logger2;

public final class PhoneStateReceiver extends BroadcastReceiver {

    public static final Logger2 logger = Logger2.create(PhoneStateReceiver.class);
    /**
     * The value starts as idle, so an idle reading before any call is ignored.
     */
    public static int lastCallState = TelephonyManager.CALL_STATE_IDLE;

    @Override
    public final void onReceive(Context context, Intent intent) {
        logger.debug("intent.getAction()=" + intent.getAction());
        if (!TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // The state is read from TelephonyManager, not from the intent's extras.
        TelephonyManager phone = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        if (phone == null) {
            logger.error("TelephonyManager is null", null);
            return;
        }
        final int state = phone.getCallState();
        // Repeated broadcasts with the same state do nothing.
        if (lastCallState == state) {
            return;
        }
        // check the current call state here
        if (state == TelephonyManager.CALL_STATE_RINGING) {   // Phone is ringing
            logger.debug("Incoming call");
            lastCallState = state;
        } else if (state == TelephonyManager.CALL_STATE_IDLE) {  // Call ended
            logger.debug("Call ended");
            lastCallState = state;
        }
    }
}
