/*
 * Builds the stack of suggestion cards shown after a task result by collecting candidate cards,
 * choosing a few and turning them into views. populateCards adds a message card for each feature
 * whose condition holds, based on stored preferences, feature state or the passed result type, and
 * marks each as priority 1 or 2. It asks CardHost.pickRandomSubset for two priority-1 cards, then
 * for enough priority-2 cards to bring the total to four. Message cards get rotating background
 * colors, and an ads card may be put first. The old child views are then replaced, and cardViews
 * holds the views from the latest call.
 */
package com.alsato.security.common.taskresult.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.applovin.exoplayer2.e.b.ScreenCallbackDispatcher;
import com.alsato.security.antivirus.R;

import appcontext.ContextSingleton;

import model.AppEntry;

import app.lock.security.AppLockHelper;

import app.home.cards.AppManagerClipboardClick;
import app.home.cards.CardHost;
import app.home.cards.JunkRecentAppClick;
import app.home.cards.NetworkSpeedWifiClick;
import app.home.cards.NetworkTrafficToolbarClick;
import app.home.cards.NotificationAppLockClick;
import app.home.cards.VirusScanWebCardClick;

import listeners.BatteryInfoClick;

import cardmodel.AdNativeData;
import cardmodel.TaskResultAdsData;
import cardmodel.TaskResultMessageData;
import cardmodel.TaskResultProductData;

import notificationcore.NotificationScheduler;

import helper.AppDiaryHelper;

import taskresult.TaskResultAdsCardView;
import taskresult.TaskResultCardView;
import taskresult.TaskResultMessageCardView;
import taskresult.TaskResultSelfProductCardView;

import toolbar.widget.AppContextProvider;

import util.DataFormatter;
import util.DimensionUtils;
import format.FileSizeFormatter;
import utils.StorageHelper;

import java.util.ArrayList;

/**
 * The only constructor takes an AttributeSet, as layout inflation does, and passes 0 as the
 * default style attribute.
 */
public class TaskResultView extends LinearLayout {
    /**
     * Null until populateCards first runs past its early returns; each such call assigns a new
     * list holding the added card views in display order.
     */
    public ArrayList<TaskResultCardView> cardViews;

    public TaskResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        // 4dp of padding at top and bottom only; the horizontal inset comes from each card's
        // margins set while adding views.
        setPadding(0, DimensionUtils.dpToPx(getContext(), 4), 0, DimensionUtils.dpToPx(getContext(), 4));

        setOrientation(VERTICAL);
    }

    /**
     * resultType goes into CardHost and also hides certain cards when it equals 5, 1, 13 or 8, and
     * the ads card when it equals 4; featuredTag goes into CardHost, whose tag decides whether an
     * ads card is added.
     */
    public final void populateCards(int resultType, String featuredTag) {
        Context context = getContext();
        // With no context nothing is built, and any cards from an earlier call stay on screen.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Building and loading views for an activity that is going away would be wasted work,
            // so the method stops and leaves the current children in place.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }

        // One CardHost is shared by every click listener created below and is read again for its
        // tag when the ads card is considered.
        CardHost cardHost = new CardHost(getContext(), resultType, featuredTag);
        ArrayList<AdNativeData> adNativeDataList = new ArrayList<>();

        // Notification cleaner card, added when the scheduler is disabled and resultType is not 5.
        if (resultType != 5 &&
                !NotificationScheduler.getInstance(context).isEnabled()) {
            // 通知栏清理关闭时开启
            TaskResultMessageData taskResultMessageData = new TaskResultMessageData();

            taskResultMessageData.iconResId = R.drawable.ic_vector_notification_cleaner;
            taskResultMessageData.title = context.getString(R.string.title_notification_clean);
            taskResultMessageData.description = context.getString(R.string.enable_notification_cleaner_desc);
            taskResultMessageData.buttonText = context.getString(R.string.enable);
            // The same listener instance serves both the card and its button, so tapping either
            // does the same thing; every card below follows this pattern.
            taskResultMessageData.clickListener = taskResultMessageData.buttonClickListener = new ScreenCallbackDispatcher(cardHost, 5);
            // Priority 1 puts this card in the primary pool, which is picked from first.
            taskResultMessageData.priority = 1;

            adNativeDataList.add(taskResultMessageData);
        }

        SharedPreferences appLockPreferences = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        // A missing key reads as false, so app lock counts as off until the preference is set to
        // true.
        if (appLockPreferences == null || !appLockPreferences.getBoolean("lock_enabled", false)) {
            // App lock is off but some apps are already marked as locked
            String[] lockedPackageNames = AppLockHelper.getInstance(context).lockedAppDao.getLockedPackageNames();
            if (lockedPackageNames != null && lockedPackageNames.length > 0) {
                AdNativeData adNativeData = null;
                if (lockedPackageNames.length > 0) {
                    TaskResultMessageData taskResultMessageData = new TaskResultMessageData();

                    taskResultMessageData.iconResId = R.drawable.ic_vector_applock;
                    taskResultMessageData.title = context.getString(R.string.title_app_lock);
                    // Both the plural quantity and the format argument use the count of all stored
                    // names, including packages that are no longer installed.
                    taskResultMessageData.description = Html.fromHtml(context.getResources().getQuantityString(
                            R.plurals.notification_title_applock, lockedPackageNames.length, lockedPackageNames.length));
                    ArrayList<AppEntry> appEntryList = new ArrayList<>();
                    for (String packageName : lockedPackageNames) {
                        // Only installed packages become entries, so the icon list can be shorter
                        // than the count in the description, or empty.
                        if (DataFormatter.isAppInstalled(context, packageName)) {
                            appEntryList.add(new AppEntry(packageName));
                        }
                    }
                    taskResultMessageData.appEntries = appEntryList;
                    // Based on the stored-name count: 5 names gives true, 3 gives false.
                    taskResultMessageData.showMoreApps = lockedPackageNames.length > 3;
                    taskResultMessageData.buttonText = context.getString(R.string.btn_notification_protect);
                    taskResultMessageData.clickListener = taskResultMessageData.buttonClickListener = new NotificationAppLockClick(cardHost, 1);

                    adNativeData = taskResultMessageData;
                }
                if (adNativeData != null) {
                    // Priority 1 places the app lock card in the primary pool alongside the
                    // notification cleaner card.
                    adNativeData.priority = 1;
                    adNativeDataList.add(adNativeData);
                }
            }
        }

        // Storage card is left out when resultType is 1.
        if (resultType != 1) {
            TaskResultMessageData messageData = new TaskResultMessageData();

            messageData.iconResId = R.drawable.ic_vector_storage;
            messageData.title = context.getString(R.string.storage_space);
            // Sizes are taken for the external storage root.
            StorageHelper.SpaceInfo storageSpace = StorageHelper.getStorageSpace(Environment.getExternalStorageDirectory().getAbsolutePath());
            long totalSpace = storageSpace.totalSize;
            long usedSpace = totalSpace - storageSpace.freeSize;
            String usedSpaceStr = FileSizeFormatter.formatSize(1, usedSpace);
            String totalSpaceStr = FileSizeFormatter.formatSize(1, totalSpace);

            // Multiplying before dividing keeps integer precision, and the zero check avoids
            // division by zero. For example, total 64 and free 8 gives used 56, and 56 * 100 / 64
            // = 87.
            messageData.progress = totalSpace == 0 ? 0 : (int) (usedSpace * 100 / totalSpace);
            messageData.progressForegroundColor = ContextCompat.getColor(context,
                    messageData.progress >= 85 ? R.color.progress_foreground_orange : R.color.progress_foreground_blue);
            messageData.progressBackgroundColor = ContextCompat.getColor(context, R.color.progress_background);
            messageData.showProgress = true;

            // Shown as used/total, both formatted by FileSizeFormatter with first argument 1.
            messageData.description = usedSpaceStr + "/" + totalSpaceStr;
            messageData.buttonText = context.getString(R.string.clean);
            messageData.clickListener = messageData.buttonClickListener = new JunkRecentAppClick(cardHost, 0);

            messageData.priority = 2;
            adNativeDataList.add(messageData);
        }

        // This preference is read through AppContextProvider's application context rather than the
        // passed context.
        SharedPreferences toolbarPreferences = AppContextProvider.getInstance(context).appContext.getSharedPreferences("toolbar", Context.MODE_PRIVATE);
        // The key defaults to true, so the toolbar card appears only when the preference was
        // explicitly set to false.
        if (toolbarPreferences != null && !toolbarPreferences.getBoolean("notification_toolbar_enabled", true)) {
            // 通知栏工具条关闭时开启
            TaskResultMessageData taskResultMessageData = new TaskResultMessageData();

            taskResultMessageData.iconResId = R.drawable.ic_vector_notification_toolbar;
            taskResultMessageData.title = context.getString(R.string.title_toolbar);
            taskResultMessageData.description = context.getString(R.string.enable_toolbar_desc);
            taskResultMessageData.buttonText = context.getString(R.string.enable);
            taskResultMessageData.clickListener = taskResultMessageData.buttonClickListener = new NetworkTrafficToolbarClick(cardHost, 1);
            taskResultMessageData.priority = 2;

            adNativeDataList.add(taskResultMessageData);
        }

        SharedPreferences antivirusPreferences = context.getSharedPreferences("antivirus", Context.MODE_PRIVATE);
        long lastCleanThreatsTime;
        if (antivirusPreferences == null) {
            // Without the preferences the time is treated as never recorded, which makes the
            // antivirus card show.
            lastCleanThreatsTime = 0;
        } else {
            lastCleanThreatsTime = antivirusPreferences.getLong("last_clean_threats_time", 0);
        }
        // 172800000 ms is 2 × 86,400,000 ms; a stored value of zero or less also shows the card.
        if (lastCleanThreatsTime <= 0 ||
                System.currentTimeMillis() - lastCleanThreatsTime > 172800000L) {
            // No threats cleaned within the last 48 hours
            TaskResultMessageData taskResultMessageData = new TaskResultMessageData();

            taskResultMessageData.iconResId = R.drawable.ic_vector_task_result_antivirus;
            taskResultMessageData.title = context.getString(R.string.title_antivirus);
            taskResultMessageData.description = context.getString(R.string.scan_threats_desc);
            taskResultMessageData.buttonText = context.getString(R.string.scan);
            taskResultMessageData.clickListener = taskResultMessageData.buttonClickListener = new VirusScanWebCardClick(cardHost, 0);
            taskResultMessageData.priority = 2;

            adNativeDataList.add(taskResultMessageData);
        }

        // The app manager card is always a candidate.
        TaskResultMessageData appManagerData = new TaskResultMessageData();

        appManagerData.iconResId = R.drawable.ic_vector_app_manager;
        appManagerData.title = context.getString(R.string.title_app_manager);
        appManagerData.description = context.getString(R.string.check_app_memory_desc);
        appManagerData.buttonText = context.getString(R.string.check);
        appManagerData.clickListener = appManagerData.buttonClickListener = new AppManagerClipboardClick(cardHost, 0);
        appManagerData.priority = 2;

        adNativeDataList.add(appManagerData);

        // Requires an Activity context as well as missing notification access; it reuses the
        // NotificationAppLockClick class with argument 0 instead of 1.
        if (context instanceof Activity && !AppDiaryHelper.isNotificationAccessGranted(context)) {
            TaskResultMessageData taskResultMessageData = new TaskResultMessageData();

            taskResultMessageData.iconResId = R.drawable.ic_vector_permission;
            taskResultMessageData.title = context.getString(R.string.notification_permission);
            taskResultMessageData.description = context.getString(R.string.enable_notification_permission_desc);
            taskResultMessageData.buttonText = context.getString(R.string.enable);
            taskResultMessageData.clickListener = taskResultMessageData.buttonClickListener = new NotificationAppLockClick(cardHost, 0);

            taskResultMessageData.priority = 2;

            adNativeDataList.add(taskResultMessageData);
        }

        // The secure browser card is always added; this variable is reassigned for later cards,
        // which does not affect cards already in the list.
        TaskResultMessageData taskResultMessageData = new TaskResultMessageData();

        taskResultMessageData.iconResId = R.drawable.ic_vector_safe_browser;
        taskResultMessageData.title = context.getString(R.string.title_secure_browser);
        taskResultMessageData.description = context.getString(R.string.try_secure_browser_desc);
        taskResultMessageData.buttonText = context.getString(R.string.th_try);
        taskResultMessageData.clickListener = taskResultMessageData.buttonClickListener = new VirusScanWebCardClick(cardHost, 1);

        taskResultMessageData.priority = 2;

        adNativeDataList.add(taskResultMessageData);

        SharedPreferences preferences = context.getSharedPreferences("wifi_security", Context.MODE_PRIVATE);
        // A default of -1 makes the difference below larger than a week, so a network that was
        // never scanned gets the card.
        long lastScanTime = -1;
        if (preferences != null) {
            lastScanTime = preferences.getLong("current_wifi_last_scan_time", -1);
        }
        // Wi-Fi security card is skipped when resultType is 13, and otherwise shown only if the
        // last scan is more than a week old.
        if (resultType != 13) {
            if (System.currentTimeMillis() - lastScanTime > DateUtils.WEEK_IN_MILLIS) {
                TaskResultMessageData messageData = new TaskResultMessageData();

                messageData.iconResId = R.drawable.ic_vector_task_result_wifi_security;
                messageData.title = context.getString(R.string.title_wifi_security);
                messageData.description = context.getString(R.string.card_desc_wifi_security_scan);
                messageData.buttonText = context.getString(R.string.scan);
                messageData.clickListener = messageData.buttonClickListener = new NetworkSpeedWifiClick(cardHost, 1);

                messageData.priority = 2;
                adNativeDataList.add(messageData);
            }
        }

        // Clipboard card appears only when the shared clipboard monitor reports itself enabled.
        if (ContextSingleton.getInstance(context).clipboardMonitor.isClipboardEnabled()) {
            taskResultMessageData = new TaskResultMessageData();

            taskResultMessageData.iconResId = R.drawable.ic_vector_clipboard_manager;
            taskResultMessageData.title = context.getString(R.string.title_clipboard_manager);
            taskResultMessageData.description = context.getString(R.string.check_clipboard_desc);
            taskResultMessageData.buttonText = context.getString(R.string.check);
            taskResultMessageData.clickListener = taskResultMessageData.buttonClickListener = new AppManagerClipboardClick(cardHost, 1);

            taskResultMessageData.priority = 2;

            adNativeDataList.add(taskResultMessageData);

        }

        // Similar photos card is left out when resultType is 8.
        if (resultType != 8) {
            TaskResultMessageData messageData = new TaskResultMessageData();

            messageData.iconResId = R.drawable.ic_vector_similar_photos;
            messageData.title = context.getString(R.string.title_similar_photos);
            messageData.description = context.getString(R.string.card_message_check_similar_photos);
            messageData.buttonText = context.getString(R.string.check);
            messageData.clickListener = messageData.buttonClickListener = new androidx.core.view.ScreenEventListener(cardHost, 8);

            messageData.priority = 2;
            adNativeDataList.add(messageData);
        }

        // The network traffic, recent apps and battery info cards that follow are always added,
        // all as priority 2.
        taskResultMessageData = new TaskResultMessageData();

        taskResultMessageData.iconResId = R.drawable.ic_vector_task_result_network_traffic;
        taskResultMessageData.title = context.getString(R.string.title_network_traffic);
        taskResultMessageData.description = context.getString(R.string.network_traffic_desc);
        taskResultMessageData.buttonText = context.getString(R.string.scan);
        taskResultMessageData.clickListener = taskResultMessageData.buttonClickListener = new NetworkTrafficToolbarClick(cardHost, 0);

        taskResultMessageData.priority = 2;
        adNativeDataList.add(taskResultMessageData);

        taskResultMessageData = new TaskResultMessageData();

        taskResultMessageData.iconResId = R.drawable.ic_vector_task_result_card_icon_recent_apps;
        taskResultMessageData.title = context.getString(R.string.title_recent_apps);
        taskResultMessageData.description = context.getString(R.string.desc_recent_apps);
        taskResultMessageData.buttonText = context.getString(R.string.view);
        taskResultMessageData.clickListener = taskResultMessageData.buttonClickListener = new JunkRecentAppClick(cardHost, 1);

        taskResultMessageData.priority = 2;
        adNativeDataList.add(taskResultMessageData);

        taskResultMessageData = new TaskResultMessageData();

        taskResultMessageData.iconResId = R.drawable.ic_vector_task_result_card_icon_battery_info;
        taskResultMessageData.title = context.getString(R.string.title_battery_info);
        taskResultMessageData.description = context.getString(R.string.battery_info_desc);
        taskResultMessageData.buttonText = context.getString(R.string.check);
        taskResultMessageData.clickListener = taskResultMessageData.buttonClickListener = new BatteryInfoClick(cardHost, 9);

        taskResultMessageData.priority = 2;
        adNativeDataList.add(taskResultMessageData);

        // The shared variable is reused for the speed test preferences file.
        preferences = context.getSharedPreferences("network_speed_test", Context.MODE_PRIVATE);
        long lastSpeedTestTime = 0;
        if (preferences != null) {
            lastSpeedTestTime = preferences.getLong("last_network_speed_test_time", 0);
        }
        // Shown when no test was recorded, meaning a value of zero or less, or when the last one
        // is more than a day old.
        if (lastSpeedTestTime <= 0 ||
                System.currentTimeMillis() - lastSpeedTestTime > DateUtils.DAY_IN_MILLIS) {

            // 上一次测速如果是一天前，显示卡片
            TaskResultMessageData messageData = new TaskResultMessageData();

            messageData.iconResId = R.drawable.ic_vector_speed_test_result_card;
            messageData.title = context.getString(R.string.title_speed_test);
            messageData.description = context.getString(R.string.desc_test_network_speed);
            messageData.buttonText = context.getString(R.string.text_test_btn);
            messageData.clickListener = messageData.buttonClickListener = new NetworkSpeedWifiClick(cardHost, 0);

            messageData.priority = 2;
            adNativeDataList.add(messageData);
        }

        // Divide into primary cards and secondary cards
        ArrayList<AdNativeData> adNativeDataPrimaryList = new ArrayList<>();
        ArrayList<AdNativeData> adNativeDataSecondaryList = new ArrayList<>();
        for (AdNativeData adNativeData : adNativeDataList) {
            // Only priority 1 counts as primary; any other value goes to the secondary pool.
            if (adNativeData.priority == 1) {
                adNativeDataPrimaryList.add(adNativeData);
            } else {
                adNativeDataSecondaryList.add(adNativeData);
            }
        }
        // Two primary cards are requested first.
        ArrayList<AdNativeData> result = CardHost.pickRandomSubset(2, adNativeDataPrimaryList);
        // The secondary count depends on what the first call returned: if it returned one card,
        // the second call asks for 4 - 1 = 3.
        result.addAll(CardHost.pickRandomSubset(4 - result.size(), adNativeDataSecondaryList));
        // Assign different bg color for each TaskResultMessageCardView
        int colorIndex = 0;
        for (AdNativeData adNativeData : result) {
            if (adNativeData instanceof TaskResultMessageData) {
                // Five colors cycle by index, so a sixth message card would reuse the first color;
                // cards of other types neither get a color nor advance the index.
                int[] colors = new int[]{
                        ContextCompat.getColor(context, R.color.card_bg_color_1),
                        ContextCompat.getColor(context, R.color.card_bg_color_2),
                        ContextCompat.getColor(context, R.color.card_bg_color_3),
                        ContextCompat.getColor(context, R.color.card_bg_color_4),
                        ContextCompat.getColor(context, R.color.card_bg_color_5),
                };
                ((TaskResultMessageData) adNativeData).backgroundColor = colors[colorIndex % colors.length];
                colorIndex++;
            }
        }
        // The ads card is inserted after colors are assigned, so it uses none, and at index 0 it
        // sits above every other card, making up to five cards in all.
        if (!TextUtils.isEmpty(cardHost.tag)) {
            if (resultType != 4) {
                TaskResultAdsData adsData = new TaskResultAdsData();
                adsData.scene = cardHost.tag;
                result.add(0, adsData);
            }
        }

        // Clearing first keeps repeated calls from stacking duplicate cards; cardViews gets a new
        // list instead of being cleared, so code holding the old list keeps the old views.
        removeAllViews();
        cardViews = new ArrayList<>();
        for (AdNativeData data : result) {
            TaskResultCardView cardView;
            // Each data type maps to its own card view class; any other type yields null and is
            // skipped.
            if (data instanceof TaskResultAdsData) {
                cardView = new TaskResultAdsCardView(context, 0);
                cardView.setData((TaskResultAdsData) data);
            } else if (data instanceof TaskResultMessageData) {
                cardView = new TaskResultMessageCardView(context);
                cardView.setData((TaskResultMessageData) data);
            } else if (data instanceof TaskResultProductData) {
                cardView = new TaskResultSelfProductCardView(context);
                cardView.setData((TaskResultProductData) data);
            } else {
                cardView = null;
            }
            if (cardView == null) {
                continue;
            }
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            int margin = DimensionUtils.dpToPx(getContext(), 4);
            // Horizontal margins are 8dp and vertical ones 4dp, so with the layout's 4dp padding
            // the first card starts 8dp from the top.
            layoutParams.setMargins(margin * 2, margin, margin * 2, margin);

            addView(cardView, layoutParams);
            // load is called only after the card has been added to this layout.
            cardView.load();

            // Only views that were created and added end up in cardViews, in the same order as the
            // children.
            cardViews.add(cardView);
        }
    }
}
