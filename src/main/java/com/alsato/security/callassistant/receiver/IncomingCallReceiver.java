/*
 * Turns phone-state broadcasts into call assistant service requests. It acts only when the manager
 * reports the feature enabled and active and the config switch is on. Outgoing-call broadcasts are
 * ignored. A ringing call with a number is sent for checking, and an idle state is reported as a
 * completed call.
 */
package com.alsato.security.callassistant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alsato.security.callassistant.config.CallAssistantConfig;
import com.alsato.security.callassistant.business.CallAssistantManager;
import com.alsato.security.callassistant.service.CallAssistantService;
import common.Logger;

public class IncomingCallReceiver extends BroadcastReceiver {

    private static final Logger logger = Logger.forTag("IncomingCallReceiver");

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (CallAssistantManager.getInstance(context).isEnabled()
                && CallAssistantConfig.isCallAssistantOn(context)
                && CallAssistantManager.getInstance(context).isCallAssistantActive()) {
            // Every action other than the outgoing-call one is treated as a phone-state change.
            // The action is compared without regard to case.
            if (!"android.intent.action.NEW_OUTGOING_CALL".equalsIgnoreCase(action)) {
                Bundle bundle = intent.getExtras();
                // A broadcast without extras or without a state string carries nothing to act on,
                // so it is dropped.
                if (bundle == null) {
                    return;
                }
                String stateStr = bundle.getString("state");
                if (stateStr == null) {
                    return;
                }
                String number = bundle.getString("incoming_number");
                // State starts at 0, which equals CALL_STATE_IDLE. So any state string other than
                // OFFHOOK or RINGING, such as IDLE, reaches the idle branch. OFFHOOK matches
                // neither branch below and is only logged.
                int state = 0;
                if (stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    state = TelephonyManager.CALL_STATE_OFFHOOK;
                } else if (stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    state = TelephonyManager.CALL_STATE_RINGING;
                }

                logger.debug("==> onCallStateChanged: state: " + state + ", number: " + number);
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    logger.debug("call is ringing now");
                    // An empty or missing number is not sent for checking, since the service's
                    // rules all look at the number.
                    if (!TextUtils.isEmpty(number)) {
                        CallAssistantService.checkIncomingCall(context, number);
                    }
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    logger.debug("call is idle now");
                    // The number is forwarded as received, even when it is null or empty.
                    CallAssistantService.notifyCallComplete(context, number);
                }
            }
        }
    }

}
