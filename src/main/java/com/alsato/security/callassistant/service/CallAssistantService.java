/*
 * Foreground service that decides whether to reject an incoming call and what to show when a call
 * ends. The receiver starts it with one of two actions. Every start first posts the same
 * foreground notification. Then check_incoming_call runs the blocking rules on a worker thread,
 * and call_complete shows or defers the idle alert. The static isCallBlocked flag links the two: a
 * rejection sets it, the following completion skips the alert, and the completion clears it. Block
 * statistics are posted to the main thread through the handler created in onCreate.
 */
package com.alsato.security.callassistant.service;

import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.android.internal.telephony.ITelephony;
import com.alsato.security.antivirus.R;
import com.alsato.security.callassistant.config.CallAssistantConfig;
import com.alsato.security.callassistant.business.CallAssistantManager;
import com.alsato.security.callassistant.business.CallContactQuery;
import com.alsato.security.callassistant.db.CallBlockDatabase;
import com.alsato.security.callassistant.model.CallBlockRecord;
import com.alsato.security.callassistant.model.ContactInfo;
import com.alsato.security.callassistant.ui.activity.CallIdleAlertActivity;
import com.alsato.security.main.business.MainCallBlockStats;
import com.alsato.security.main.ui.activity.MainActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import common.Logger;
import com.welvelix.common.track.EventTracker;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public class CallAssistantService extends Service {
    static final Logger logger = Logger.forClass(CallAssistantService.class);
    /**
     * Written by the worker thread that ends calls and read by the call_complete handling, hence
     * volatile. It is static so the static endCallAndMarkBlocked can set it.
     */
    static volatile boolean isCallBlocked = false;
    /**
     * Set once startForeground has run, so onDestroy calls stopForeground only after a foreground
     * start.
     */
    private boolean isForeground = false;
    /**
     * Created in onCreate, which runs on the main thread, so runnables the worker thread posts
     * through it run on the main thread.
     */
    Handler handler;

    public static void checkIncomingCall(Context context, String number) {
        Intent intent = new Intent(context, CallAssistantService.class);
        intent.setAction("check_incoming_call");
        intent.putExtra("number", number);
        // Starting as a foreground service obliges the service to call startForeground promptly,
        // which onStartCommand does before handling either action.
        ContextCompat.startForegroundService(context, intent);
    }

    public static void notifyCallComplete(Context context, String number) {
        Intent intent = new Intent(context, CallAssistantService.class);
        intent.setAction("call_complete");
        intent.putExtra("number", number);
        ContextCompat.startForegroundService(context, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart by the system delivers a null intent. With no action to handle, the
        // service stops right away.
        if (intent == null) {
            logger.debug("intent is null");
            stopSelf();
            return START_STICKY;
        }
        final String action = intent.getAction();
        final String number = intent.getStringExtra("number");

        final String channelId = "call_assistant";
        logger.debug("startForegroundNotification");
        // Channels exist only from Android 8.0. The channel is created on every start, and
        // creating an existing id again only updates its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.createNotificationChannel(
                        new NotificationChannel(channelId, getString(R.string.a3c),
                                NotificationManager.IMPORTANCE_DEFAULT));
            }
        }

        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.setAction("action_jump_feature_page_call_assistant");
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT refreshes an existing pending intent with the same request code.
        // FLAG_IMMUTABLE keeps its contents fixed.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The title formats the number into the yt string. Sound and vibration are cleared so the
        // notification stays silent.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.e4)
                .setContentTitle(getString(R.string.yt, number))
                .setSound((Uri) null)
                .setVibrate((long[]) null);
        notificationBuilder.setContentIntent(pendingIntent);
        // -1 and -2 are NotificationCompat's VISIBILITY_SECRET and PRIORITY_MIN. They keep the
        // notification hidden on the lock screen and ranked lowest.
        notificationBuilder.setVisibility(-1);
        notificationBuilder.setPriority(-2);

        // With a fixed id, each start command replaces the same notification instead of adding
        // another.
        startForeground(190611, notificationBuilder.build());
        isForeground = true;

        if ("check_incoming_call".equalsIgnoreCase(action)) {
            logger.debug("Incoming call number: " + number);
            // Whitelist checks, contact lookups and database writes run off the main thread, so
            // onStartCommand returns at once.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    logger.debug("Worker Thread to check if we need to reject call");

                    CallAssistantManager callAssistantManager = CallAssistantManager.getInstance(CallAssistantService.this);
                    // Rules run in this order: the whitelist exempts a number, then block-all
                    // applies, then the non-contact filter, and the blacklist only when that
                    // filter is off. A number that passes every rule is left ringing.
                    if (callAssistantManager.whitelist.contains(number)) {
                        logger.debug("No reject due to number in whitelist");
                        return;
                    }

                    if (CallAssistantConfig.isBlockAllEnabled(CallAssistantService.this)) {
                        logger.debug("Reject coz Block all is enabled");
                        EventTracker.getInstance().sendEvent("reject_phone_call", EventTracker.EventParams.ofValue("block_all"));

                        // A block is recorded and counted only when the call was actually ended.
                        // On failure the thread just returns.
                        if (endCallAndMarkBlocked(CallAssistantService.this)) {
                            final CallAssistantManager callAssistantManager1 = CallAssistantManager.getInstance(CallAssistantService.this);
                            // Each ended call becomes one history row: the number plus the current
                            // time in milliseconds.
                            CallBlockRecord callBlockRecord = new CallBlockRecord(number, System.currentTimeMillis());
                            CallBlockDatabase callBlockDatabase = callAssistantManager1.database;
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("phone_number", callBlockRecord.phoneNumber);
                            contentValues.put("block_time", callBlockRecord.blockTime);
                            callBlockDatabase.dbHelper.getWritableDatabase().insert("call_block_hisotry", null, contentValues);

                            // When the number belongs to a contact, the stats get the contact's
                            // display name instead of the raw number.
                            final List<ContactInfo> contactInfoList = CallContactQuery.queryContacts(CallAssistantService.this, Collections.singletonList(number));
                            if (!contactInfoList.isEmpty()) {
                                final ContactInfo contactInfo = contactInfoList.get(0);
                                if (CallAssistantConfig.isPopupEnabled(CallAssistantService.this)) {
                                    // The count is read on the worker thread and captured. More
                                    // than one block records the count, for example 3. A count of
                                    // 1 or less records the single name.
                                    final int count = CallAssistantManager.getInstance(CallAssistantService.this).getBlockCount();
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (count > 1) {
                                                MainCallBlockStats.getInstance(CallAssistantService.this).recordBlockedCount(count);
                                            } else {
                                                MainCallBlockStats.getInstance(CallAssistantService.this).recordBlockedNumber(contactInfo.displayName);
                                            }
                                        }
                                    });
                                }
                                return;
                            }

                            // Reached only for a number with no matching contact, so the raw
                            // number is recorded.
                            if (CallAssistantConfig.isPopupEnabled(CallAssistantService.this)) {
                                final int count2 = CallAssistantManager.getInstance(CallAssistantService.this).getBlockCount();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (count2 > 1) {
                                            MainCallBlockStats.getInstance(CallAssistantService.this).recordBlockedCount(count2);
                                        } else {
                                            MainCallBlockStats.getInstance(CallAssistantService.this).recordBlockedNumber(number);
                                        }
                                    }
                                });
                            }
                        }

                        return;
                    }

                    // While the contact filter is on, the blacklist is never consulted: a number
                    // found in contacts is allowed even if blacklisted.
                    if (CallAssistantConfig.isContactFilterEnabled(CallAssistantService.this)) {
                        logger.debug("Check if Reject coz BlockNonContact is enabled");

                        if (!CallContactQuery.isContact(CallAssistantService.this, number)) {
                            logger.debug("Reject coz number is not contact");
                            EventTracker.getInstance().sendEvent("reject_phone_call", EventTracker.EventParams.ofValue("block_non_contact"));

                            // This follows the same record-and-report steps as the block-all
                            // branch, with the non-contact reason sent to the tracker.
                            if (endCallAndMarkBlocked(CallAssistantService.this)) {
                                final CallAssistantManager callAssistantManager12 = CallAssistantManager.getInstance(CallAssistantService.this);
                                CallBlockRecord callBlockRecord2 = new CallBlockRecord(number, System.currentTimeMillis());
                                CallBlockDatabase callBlockDatabase2 = callAssistantManager12.database;
                                ContentValues contentValues2 = new ContentValues();
                                contentValues2.put("phone_number", callBlockRecord2.phoneNumber);
                                contentValues2.put("block_time", callBlockRecord2.blockTime);
                                callBlockDatabase2.dbHelper.getWritableDatabase().insert("call_block_hisotry", null, contentValues2);

                                final List<ContactInfo> contactInfoList2 = CallContactQuery.queryContacts(CallAssistantService.this, Collections.singletonList(number));
                                if (!contactInfoList2.isEmpty()) {
                                    final ContactInfo contactInfo2 = contactInfoList2.get(0);
                                    if (CallAssistantConfig.isPopupEnabled(CallAssistantService.this)) {
                                        final int count3 = CallAssistantManager.getInstance(CallAssistantService.this).getBlockCount();
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (count3 > 1) {
                                                    MainCallBlockStats.getInstance(CallAssistantService.this).recordBlockedCount(count3);
                                                } else {
                                                    MainCallBlockStats.getInstance(CallAssistantService.this).recordBlockedNumber(contactInfo2.displayName);
                                                }
                                            }
                                        });
                                    }
                                    return;
                                }

                                if (CallAssistantConfig.isPopupEnabled(CallAssistantService.this)) {
                                    final int count4 = CallAssistantManager.getInstance(CallAssistantService.this).getBlockCount();
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (count4 > 1) {
                                                MainCallBlockStats.getInstance(CallAssistantService.this).recordBlockedCount(count4);
                                            } else {
                                                MainCallBlockStats.getInstance(CallAssistantService.this).recordBlockedNumber(number);
                                            }
                                        }
                                    });
                                }
                            }

                            return;
                        } else {
                            logger.debug("is Contact number");
                        }
                    } else if (CallAssistantManager.getInstance(CallAssistantService.this).isBlacklisted(number)) {
                        logger.debug("Reject coz number in blacklist");
                        EventTracker.getInstance().sendEvent("reject_phone_call", EventTracker.EventParams.ofValue("block_blacklist"));

                        if (endCallAndMarkBlocked(CallAssistantService.this)) {
                            final CallAssistantManager callAssistantManager13 = CallAssistantManager.getInstance(CallAssistantService.this);
                            CallBlockRecord callBlockRecord3 = new CallBlockRecord(number, System.currentTimeMillis());
                            CallBlockDatabase callBlockDatabase3 = callAssistantManager13.database;
                            ContentValues contentValues3 = new ContentValues();
                            contentValues3.put("phone_number", callBlockRecord3.phoneNumber);
                            contentValues3.put("block_time", callBlockRecord3.blockTime);
                            callBlockDatabase3.dbHelper.getWritableDatabase().insert("call_block_hisotry", null, contentValues3);

                            final List<ContactInfo> contactInfoList3 = CallContactQuery.queryContacts(CallAssistantService.this, Collections.singletonList(number));
                            if (!contactInfoList3.isEmpty()) {
                                final ContactInfo contactInfo3 = contactInfoList3.get(0);
                                if (CallAssistantConfig.isPopupEnabled(CallAssistantService.this)) {
                                    final int count5 = CallAssistantManager.getInstance(CallAssistantService.this).getBlockCount();
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (count5 > 1) {
                                                MainCallBlockStats.getInstance(CallAssistantService.this).recordBlockedCount(count5);
                                            } else {
                                                MainCallBlockStats.getInstance(CallAssistantService.this).recordBlockedNumber(contactInfo3.displayName);
                                            }
                                        }
                                    });
                                }
                                return;
                            }

                            if (CallAssistantConfig.isPopupEnabled(CallAssistantService.this)) {
                                final int count6 = CallAssistantManager.getInstance(CallAssistantService.this).getBlockCount();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (count6 > 1) {
                                            MainCallBlockStats.getInstance(CallAssistantService.this).recordBlockedCount(count6);
                                        } else {
                                            MainCallBlockStats.getInstance(CallAssistantService.this).recordBlockedNumber(number);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }).start();

        } else if ("call_complete".equalsIgnoreCase(action)) {
            logger.debug("Answered call number: " + number);
            // A completion that follows a rejected call skips the alert. The flag is cleared
            // afterwards in every case, so the next call starts clean.
            if (!isCallBlocked) {
                logger.debug("==> checkToShowCallIdlePopup: " + number);
                if (CallAssistantConfig.isIdleAlertEnabled(this)) {
                    // While the device is locked, the alert is saved as pending, with the number
                    // and time, instead of being shown over the keyguard.
                    if (((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked()) {
                        CallAssistantConfig.setPendingIdleAlert(this, true);
                        CallAssistantConfig.setPendingNumber(this, number);
                        CallAssistantConfig.setPendingTime(this, System.currentTimeMillis());
                    } else {
                        showCallIdleAlert(this, number, System.currentTimeMillis());
                    }
                }
            }
            isCallBlocked = false;
            // Stops the service once the completion is handled. onDestroy then removes the
            // foreground notification.
            stopSelf();
        }

        // If the system restarts the service because of START_STICKY, the restart brings a null
        // intent, which the check at the top handles.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Drops the notification only if this instance went to the foreground.
        if (isForeground) {
            stopForeground(true);
            isForeground = false;
        }

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    /**
     * Marks the call as blocked before ending it, so the flag is in place before call_complete
     * can arrive; the mark is cleared if ending the call failed.
     */
    private static boolean endCallAndMarkBlocked(Context context) {
        isCallBlocked = true;
        boolean ended = endCall2(context);
        if (!ended) {
            isCallBlocked = false;
        }
        return ended;
    }

    static boolean endCall2(Context context) {
        try {
            // From Android 9 calls are ended through TelecomManager (ANSWER_PHONE_CALLS); the
            // hidden ITelephony no longer has endCall() there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ((TelecomManager) context.getApplicationContext().getSystemService(Context.TELECOM_SERVICE)).endCall();
                return true;
            }
            // Before Android 9, the hidden getITelephony method is looked up by reflection on the
            // runtime TelephonyManager class and invoked to reach endCall.
            TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return false;
            }
            Class<?> telephonyManagerClass = Class.forName(tm.getClass().getName());
            Method method = telephonyManagerClass.getDeclaredMethod("getITelephony");
            method.setAccessible(true);
            ITelephony telephonyService = (ITelephony) method.invoke(tm);
            telephonyService.endCall();
            return true;

        } catch (Exception e) {
            logger.error(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }

    /**
     * On its own thread, looks the number up in contacts and launches the idle alert activity only
     * when a contact matches, passing the contact, whether the number is blacklisted, and the
     * given time. A number with no contact shows nothing.
     */
    public static void showCallIdleAlert(final Context context, final String number, final long time) {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                List<ContactInfo> contactInfoList = CallContactQuery.queryContacts(context, Collections.singletonList(number));
                boolean isBlackListed = CallAssistantManager.getInstance(context).isBlacklisted(number);
                if (!contactInfoList.isEmpty()) {
                    ContactInfo contactInfo = contactInfoList.get(0);
                    CallIdleAlertActivity.launch(context, contactInfo, isBlackListed, time);
                }
            }
        })).start();
    }
}
