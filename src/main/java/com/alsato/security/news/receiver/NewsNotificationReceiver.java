/*
 * Handles a broadcast by posting a news notification that was held back earlier, once the device
 * is unlocked, and then clearing the stored item.
 */
package com.alsato.security.news.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.deeplink.ReminderManager;

import app.lock.LockScreenHelper;

import store.NewsStorage;

import app.news.NewsItem;

public class NewsNotificationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // 如果有延迟显示的新闻，则发出通知并清除它。
        LockScreenHelper.getInstance();
        Context applicationContext = context.getApplicationContext();
        NewsItem newsItem = NewsStorage.getPendingNews(applicationContext);
        // While the device is locked the stored item is kept for a later broadcast; it is cleared
        // only after sending, so it is not shown twice.
        if (newsItem != null && LockScreenHelper.isDeviceUnlocked(applicationContext)) {
            ReminderManager.getInstance(applicationContext).sendNewsNotification(newsItem, true);
            NewsStorage.setPendingNews(applicationContext, null);
        }
    }
}
