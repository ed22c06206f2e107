/*
 * Handles incoming Parse push messages: it may log an analytics event, reads the JSON payload from
 * the intent, and decides between a local reminder and the library's default handling. Payloads
 * with no readable "action" key (missing data aside) go to the superclass. A "notify_remind"
 * action asks NotificationScheduler to send a notification only between 7:00 and 22:00 local time.
 * Any other action is dropped.
 */
package com.alsato.security.common.receiver;

import android.content.Context;
import android.content.Intent;

import com.parse.ParsePushBroadcastReceiver;

import lib.app.main.config.PushMsgHelper;
import notificationcore.NotificationScheduler;
import common.Logger;
import configkey.ConfigKey;
import config.ConfigManager;
import lib.platform.common.config.ConfigValues;
import analytics.Analytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FCParsePushBroadcastReceiver extends ParsePushBroadcastReceiver {
    public static final Logger logger = Logger.create("ParsePushReceiver");

    @Override
    public void onPushReceive(Context context, Intent intent) {
        logger.debug("==> onPushReceive");

        ConfigKey reportPushMsgReceivedKey = PushMsgHelper.getConfigKey(context, "ReportPushMsgReceived");
        ConfigValues configValues = ConfigManager.getInstance();
        // The analytics event is logged only when the remote flag is set; it defaults to false
        // when the key has no value.
        if(configValues.getBoolean(reportPushMsgReceivedKey, false)){
            Analytics.getInstance().logEvent("report_push_msg_received", null);
        }

        // A missing payload ends handling here, and the superclass is not called either.
        String jsonString = intent.getStringExtra("com.parse.Data");
        if (jsonString == null) {
            logger.warn("Can not get push data from intent.");
            return;
        }
        logger.debug( "Received push data: " + jsonString);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            logger.error("Unexpected JSONException when receiving push data: ", e);
        }

        String action = null;
        if (jsonObject != null) {
            // The null fallback makes a missing key behave like invalid JSON: both leave action
            // null and fall through to the default Parse handling below.
            action = jsonObject.optString("action", null);
        }
        if (action != null) {
            if (action.equalsIgnoreCase("notify_remind")) {
                // Stays true if the time check itself fails
                boolean isTimeAvailable = true;
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                try {
                    // Formatting and reparsing the current time as HH:mm drops the date, so all
                    // three values fall on the same base day and compare by time of day only.
                    Date date = formatter.parse(formatter.format(new Date()));
                    Date date7 = formatter.parse("7:00");
                    Date date22 = formatter.parse("22:00");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    Calendar calendar7 = Calendar.getInstance();
                    calendar7.setTime(date7);
                    Calendar calendar22 = Calendar.getInstance();
                    calendar22.setTime(date22);
                    // Both bounds are exclusive: 06:59 and exactly 22:00 give false, while 07:01
                    // and 12:30 give true.
                    isTimeAvailable = calendar.before(calendar22) && calendar.after(calendar7);
                } catch (ParseException e) {
                    logger.error(e);
                }

                if (isTimeAvailable) {
                    logger.debug("try send notification");
                    NotificationScheduler scheduler = NotificationScheduler.getInstance(context);
                    scheduler.trySendNotification();
                }
            }
        } else {
            // Payloads with no action, including unparseable ones, get the library's default
            // notification display.
            super.onPushReceive(context, intent);
        }
    }
}
