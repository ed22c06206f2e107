/*
 * Acts as the process-wide Application object: it installs multidex and fills the Logger's
 * class-to-tag map in attachBaseContext, then onCreate configures crash reporting, the default
 * EventBus, logging levels and event tracking. When the current process name equals the package
 * name, onCreate goes on to initComponents, which wires push handling, the four application
 * delegates with their fresh-install and upgrade hooks, remote-config defaults and periodic
 * refresh, install-source recording, package-change listeners, GDPR, resource monitors, alarms,
 * broadcast receivers, a sync account, periodic WorkManager jobs, attribution and a history timer.
 * Each delegate then gets onCreated. Because onCreate sets the CrashReporter handler before
 * initComponents runs, the GDPR block can cast and use it.
 */
package com.alsato.security.application;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.android.installreferrer.api.InstallReferrerClient;
import com.alsato.security.ads.AppOpenAdManager;
import com.alsato.security.antivirus.R;
import com.alsato.security.antivirus.business.receiver.AntivirusPatternUpdateNotificationPublisher;
import com.alsato.security.antivirus.ui.activity.RealtimeVirusDetectedActivity;
import com.alsato.security.antivirus.ui.presenter.AntivirusAppsPresenter;
import com.alsato.security.antivirus.ui.presenter.AntivirusIgnoreListMainPresenter;
import com.alsato.security.antivirus.ui.presenter.AntivirusMainPresenter;
import com.alsato.security.applock.business.lockingscreen.AppLockingActivity;
import com.alsato.security.applock.business.lockingscreen.FingerprintActivity;
import com.alsato.security.applock.config.ConfigChangeController;
import com.alsato.security.applock.service.AppLockMonitorService;
import com.alsato.security.applock.service.CleanLockedAppDBJobIntentService;
import com.alsato.security.applock.ui.activity.AddAppLockActivity;
import com.alsato.security.applock.ui.activity.AppLockMainActivity;
import com.alsato.security.applock.ui.activity.AppLockSettingsActivity;
import com.alsato.security.applock.ui.activity.BreakInAlertListActivity;
import com.alsato.security.applock.ui.activity.ChooseLockPatternActivity;
import com.alsato.security.applock.ui.activity.ChooseLockPinActivity;
import com.alsato.security.applock.ui.activity.InitAppLockActivity;
import com.alsato.security.applock.ui.presenter.DisguiseLockPresenter;
import com.alsato.security.applock.ui.view.PatternLockViewFixed;
import com.alsato.security.appmanager.ui.presenter.AppManagerPresenter;
import com.alsato.security.autoboost.ui.activity.AutoBoostActivity;
import com.alsato.security.autoboost.ui.activity.SuggestInternalBoostActivity;
import com.alsato.security.autoboost.ui.presenter.AutoBoostPresenter;
import com.alsato.security.batterysaver.ui.activity.BatterySaverMainActivity;
import com.alsato.security.batterysaver.ui.presenter.HibernateAppPresenter;
import com.alsato.security.elvifen.ui.presenter.ScanElviFenPresenter;
import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerActivity;
import com.alsato.security.clipboardmanager.ui.presenter.ClipboardManagerPresenter;
import com.alsato.security.common.NativeLibHelper;
import com.alsato.security.cpucooler.ui.presenter.CpuCoolerPresenter;
import com.alsato.security.duplicatefiles.ui.presenter.DuplicateFilesMainPresenter;
import com.alsato.security.emptyfolder.ui.presenter.EmptyFolderMainPresenter;
import com.alsato.security.selmemex.ui.activity.AddGameActivity;
import com.alsato.security.selmemex.ui.activity.RemoveGameActivity;
import com.alsato.security.selmemex.ui.presenter.AddGamePresenter;
import com.alsato.security.selmemex.ui.presenter.SelmeMexMainPresenter;
import com.alsato.security.selmemex.ui.presenter.RemoveGamePresenter;
import com.alsato.security.junkclean.service.CleanPackageToNameDBJobIntentService;
import com.alsato.security.junkclean.ui.presenter.JunkCleanDeveloperPresenter;
import com.alsato.security.junkclean.ui.presenter.PrepareScanJunkPresenter;
import com.alsato.security.junkclean.ui.presenter.ScanJunkPresenter;
import com.alsato.security.main.business.KAWorker;
import com.alsato.security.main.service.AppNotificationListenerService;
import com.alsato.security.main.service.MainService;
import com.alsato.security.main.ui.activity.NotificationSettingActivity;
import com.alsato.security.main.ui.activity.PrivacyPolicyActivity;
import com.alsato.security.main.ui.presenter.AdvancedPresenter;
import com.alsato.security.main.ui.presenter.EntryPresenter;
import com.alsato.security.main.ui.presenter.MainPresenter;
import com.alsato.security.main.ui.presenter.SettingsPresenter;
import com.alsato.security.networkanalysis.ui.activity.NetworkAnalysisMainActivity;
import com.alsato.security.networkanalysis.ui.presenter.NetworkAnalysisMainPresenter;
import com.alsato.security.telsara.service.SyncNCConfigJobIntentService;
import com.alsato.security.telsara.ui.activity.TelsaRaGuideActivity;
import com.alsato.security.telsara.ui.activity.TelsaRaSettingActivity;
import com.alsato.security.telsara.ui.presenter.TelsaRaMainPresenter;
import com.alsato.security.telsara.ui.presenter.TelsaRaSettingPresenter;
import com.alsato.security.phoneboost.ui.activity.PhoneBoostAddWhiteListActivity;
import com.alsato.security.phoneboost.ui.presenter.CleanMemoryPresenter;
import com.alsato.security.phoneboost.ui.presenter.PhoneBoostAddWhiteListPresenter;
import com.alsato.security.phoneboost.ui.presenter.PhoneBoostWhiteListMainPresenter;
import com.alsato.security.phoneboost.ui.presenter.ScanMemoryPresenter;
import com.alsato.security.securebrowser.ui.activity.WebBrowserBookmarkActivity;
import com.alsato.security.securebrowser.ui.presenter.WebBrowserBookmarkPresenter;
import com.alsato.security.securebrowser.ui.presenter.WebBrowserPresenter;
import com.alsato.security.securebrowser.ui.view.BrowserBottomBar;
import com.alsato.security.alvavel.service.CleanPhotoRecycleBinJobIntentService;
import com.alsato.security.alvavel.ui.activity.PhotoRecycleBinActivity;
import com.alsato.security.alvavel.ui.activity.AlvaVelImageViewActivity;
import com.alsato.security.alvavel.ui.presenter.PhotoRecycleBinPresenter;
import com.alsato.security.alvavel.ui.presenter.AlvaVelMainPresenter;
import com.alsato.security.toolbar.service.ToolbarService;
import com.alsato.security.melmerel.ui.activity.FileRecycleBinActivity;
import com.alsato.security.melmerel.ui.activity.MelmeRelDeveloperActivity;
import com.alsato.security.melmerel.ui.presenter.FileRecycleBinPresenter;
import com.alsato.security.melmerel.ui.presenter.MelmeRelJunkMessagePresenter;
import com.alsato.security.melmerel.ui.presenter.MelmeRelMainPresenter;
import com.alsato.security.melmerel.ui.service.CleanFileRecycleBinJobIntentService;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.FirebaseRemoteConfigValueImpl;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionGuideActivity;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;

import lib.app.core.AppEventBusIndex;
import lib.app.core.antivirus.business.AntivirusMainHelper;
import lib.app.core.antivirus.business.AntivirusPackageChangeListener;
import lib.app.core.application.AppActivityLifecycleCallbacks;
import lib.app.core.application.AppDefaultConfigs;
import lib.app.core.application.AppPushMessageHandler;
import lib.app.core.application.AppPushTokenHandler;
import lib.app.core.application.AppStartupRunnable;
import lib.app.core.application.AssetFetcher;
import lib.app.core.application.CrashlyticsReportHandler;
import lib.app.core.application.MainServiceStartCallback;
import lib.app.core.application.delegate.ApplicationDelegate;
import lib.app.core.application.delegate.CommonApplicationDelegate;
import lib.app.core.application.delegate.CoreApplicationDelegate;
import lib.app.core.application.delegate.FeatureApplicationDelegate;
import lib.app.core.application.delegate.ServiceApplicationDelegate;
import lib.app.core.applock.AppLockController;
import lib.app.core.applock.config.AppLockConfig;
import lib.app.core.appmonitor.business.AppMonitorController;
import lib.app.core.appmonitor.config.AppMonitorConfig;
import lib.app.core.clipboardmanager.ClipboardManagerController;
import lib.app.core.clipboardmanager.config.ClipboardManagerConfig;
import lib.app.core.common.AppGdprHelper;
import lib.app.core.common.ConfigHost;
import lib.app.core.common.PremiumHelper;
import region.RegionHelper;
import lib.app.core.common.TrackHelper;
import lib.app.core.common.UserPresentMonitor;
import lib.app.core.common.env.AppEnv;
import app.iap.LicenseManager;
import lib.app.core.common.license.business.provider.DefaultLicenseProvider;
import lib.app.core.common.packagemonitor.AppStateListenerRegistry;
import lib.app.core.common.packagemonitor.PackageChangeDispatcher;
import lib.app.core.common.packagemonitor.PackageChangeReceiver;
import lib.app.core.common.util.AppInfoUtils;
import lib.app.core.cpucooler.CpuMonitorManager;
import lib.app.core.cpucooler.business.CpuMonitor;
import lib.app.core.cpucooler.business.CpuMonitorListener;
import lib.app.core.gameboost.business.GameBoostPackageChangeListener;
import lib.app.core.junkclean.business.JunkCleanPackageChangeListener;
import lib.app.core.networkanalysis.NetworkMonitorManager;
import lib.app.core.networkanalysis.business.NetworkMonitor;
import lib.app.core.networkanalysis.business.NetworkMonitorListener;
import lib.app.core.notificationclean.NotificationCleanManager;
import lib.app.core.notificationclean.business.NotificationCleanPackageChangeListener;
import lib.app.core.phoneboost.MemoryMonitorManager;
import lib.app.core.phoneboost.business.MemoryMonitor;
import lib.app.core.phoneboost.business.MemoryMonitorListener;
import lib.app.core.sync.SyncAccountHelper;
import toolbar.ToolbarController;
import lib.app.core.toolbar.ToolbarHelper;
import lib.app.core.toolbar.ToolbarStartRunnable;
import lib.app.core.widget.receiver.TimeTickReceiver;
import lib.common.ads.config.AdsParamsManager;
import lib.common.ads.config.AdsServerConfig;
import lib.common.ads.config.InitParamsCallback;
import lib.common.core.BaseApplication;
import logging.CrashReporter;
import lib.common.core.DeviceIdHelper;
import lib.common.core.HistoryReportTask;
import lib.common.core.HistoryReporter;
import lib.common.core.LogLevelConverter;
import common.Logger;
import lib.common.core.crypto.DigestUtils;
import lib.common.core.gdpr.GdprController;
import lib.common.core.gdpr.GdprManager;
import lib.common.core.gdpr.GdprStore;
import lib.common.core.params.InitParams;
import lib.common.core.push.PushHelper;
import lib.common.core.push.PushTokenCompleteListener;
import lib.common.core.push.PushTokenFailureListener;
import lib.common.core.remoteconfig.ConfigRefresher;
import lib.common.core.remoteconfig.DefaultConfigSource;
import lib.common.core.remoteconfig.FrcHelper;
import lib.common.core.remoteconfig.FrcLoadListener;
import lib.common.core.remoteconfig.FrcRefreshCallback;
import lib.common.core.remoteconfig.FrcRefreshTask;
import lib.common.core.remoteconfig.InstallReferrerListener;
import lib.common.core.remoteconfig.InstallSourceHelper;
import lib.common.core.remoteconfig.InstallSourceRecorder;
import shared.toolkit.base.remoteconfig.RemoteConfigKey;
import lib.common.core.remoteconfig.RemoteConfigParams;
import lib.common.core.remoteconfig.XConfig;
import lib.common.core.tracker.EasyTracker;
import lib.common.core.tracker.FirstOpenEventRunnable;
import lib.common.core.tracker.handler.DefaultTrackHandler;
import lib.common.core.tracker.handler.FilteredTrackHandler;
import lib.common.core.tracker.handler.TrackHandler;
import lib.common.core.util.ProcessUtils;
import service.ServiceStarter;
import lib.config.remote.key.factory.RemoteConfigKeys;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.EventBusException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class MainApplication extends BaseApplication {

    /**
     * Created when the class is first loaded, which happens before attachBaseContext fills the tag
     * map; onCreate replaces it once the map and the Logger globals are in place.
     */
    public static Logger logger = new Logger("MainApplication");
    /**
     * Stays null until initComponents assigns it, so onCreate iterates it only inside the
     * main-process branch, after initComponents has run.
     */
    public List<ApplicationDelegate> modules;
    /**
     * An anonymous subclass that overrides nothing; initComponents hands this exact instance to
     * InitParams.callback, and because it is final and set at construction it is non-null by the
     * time initComponents reads it.
     */
    public final InitParamsCallback initParamsCallback = new InitParamsCallback() {
    };

    /**
     * Looks up the installed package under a fixed package name with GET_SIGNATURES, hashes the
     * bytes of its first signature with DigestUtils and returns the hash lower-cased. Any
     * exception, such as the package not being installed, is logged and produces null, and a null
     * hash also falls through to return null.
     */
    public static String getSig(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Logger gs = AppInfoUtils.logger;
            // Only signatures[0] is hashed, so when a package carries several signatures the rest
            // do not affect the result.
            String sig = DigestUtils.hash(packageManager.getPackageInfo("com.alsato.security.antivirus", PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
            if (sig != null) {
                return sig.toLowerCase();
            }
        } catch (Exception e) {
            logger.info(null, e);
        }
        return null;
    }

    /**
     * Runs the main-process setup in a fixed order. Later steps depend on earlier ones: the
     * delegates are built before the install or upgrade hooks, remote config is set up before any
     * XConfig read (the virus-alarm settings), and the CrashReporter handler from onCreate must
     * already exist for the GDPR duplicate-init report.
     */
    public final void initComponents() {
        // Double-checked creation: the unsynchronized test skips the lock once the helper exists,
        // and the second test inside the lock stops two threads from both constructing it.
        if (PremiumHelper.instance == null) {
            synchronized (PremiumHelper.class) {
                if (PremiumHelper.instance == null) {
                    Context applicationContext = getApplicationContext();
                    PremiumHelper.instance = new PremiumHelper(applicationContext);
                }
            }
        }
        PremiumHelper premiumHelper = PremiumHelper.instance;
        // k is called only when f returns false for this helper, so repeated runs call k at most
        // once per helper instance.
        if (!EventBus.b().f(premiumHelper)) {
            EventBus.b().k(premiumHelper);
        }

        PushHelper pushHelper = PushHelper.getInstance(this);
        AppPushMessageHandler messageHandler = new AppPushMessageHandler(this);
        AppPushTokenHandler tokenHandler = new AppPushTokenHandler();
        PushHelper.logger.debug("==> init");
        // Both static handlers are assigned before the messaging task below is created, so the
        // handler objects are already stored when that task's listeners are attached.
        PushHelper.messageHandler = messageHandler;
        PushHelper.tokenHandler = tokenHandler;
        // The task's completion goes to PushTokenCompleteListener and its failure to
        // PushTokenFailureListener, and both hold the same PushHelper instance obtained above.
        FirebaseMessaging.getInstance().f()
                .addOnCompleteListener(new PushTokenCompleteListener(pushHelper))
                .addOnFailureListener(new PushTokenFailureListener(pushHelper));

        // 设置 Toolbar Service
        if (ToolbarHelper.isToolbarEnabled(this)) {
            // ServiceStarter holds a single keep-alive class; it is reset to null when the toolbar
            // is off, so a value left from an earlier call does not persist.
            ServiceStarter.getInstance(this).keepAliveServiceClass = ToolbarService.class;
        } else {
            ServiceStarter.getInstance(this).keepAliveServiceClass = null;
        }

        AdsParamsManager.getInstance(this);
        InitParamsCallback callback = this.initParamsCallback;
        if (callback == null) {
            throw new IllegalArgumentException("InitParamsCallback shouldn't be null");
        }
        InitParams.callback = callback;
        // Sets the host that AdsServerConfig exposes as serverHost, right after AdsParamsManager
        // has been created for this context.
        AdsServerConfig.getInstance(this).serverHost = "params.example";

        // List order matters: onInit, onFreshInstall, onUpgrade and onCreated are all called by
        // iterating this list, so Core runs first, then Service, Feature and Common.
        modules = new ArrayList<>();
        modules.add(new CoreApplicationDelegate());
        modules.add(new ServiceApplicationDelegate());
        modules.add(new FeatureApplicationDelegate());
        modules.add(new CommonApplicationDelegate());

        // Every delegate gets onInit before any install or upgrade hook, so no hook runs against a
        // delegate that has not been initialised.
        for (ApplicationDelegate module : modules) {
            module.onInit(this);
        }
        //计算是否为新安装
        SharedPreferences sharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        // Reads version_code from the private "main" preferences, falling back to 0 when the
        // preferences object is null or the key is missing.
        int lastVersionCode = sharedPreferences == null ? 0 : sharedPreferences.getInt("version_code", 0);
        // Any stored value of 0 or below counts as a fresh install; for example, a first launch
        // with nothing stored reads 0 and takes this branch.
        boolean freshInstall = (lastVersionCode <= 0);
        if (freshInstall) {
            logger.debug("Fresh install");

            Logger gs = AppInfoUtils.logger;

            //更新当前版本号
            for (ApplicationDelegate module : modules) {
                // The literal 30613 is passed to each delegate as the current version and then
                // stored through ConfigHost, so it acts as this build's version code.
                module.onFreshInstall(this, 30613);
            }
            ConfigHost.setVersionCode(this, 30613);
        } else {
            SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
            int previousVersionCode;
            if (preferences == null) {
                previousVersionCode = 0;
            } else {
                previousVersionCode = preferences.getInt("version_code", 0);
            }

            Logger gs = AppInfoUtils.logger;

            //版本升级
            if (30613 > previousVersionCode) {
                for (ApplicationDelegate module : modules) {
                    module.onUpgrade(this, previousVersionCode, 30613);
                }
            }
        }

        logger.debug("Init Remote Config");
        // With strict checking on, the immediate refresh further down depends on the com_VersionId
        // config value rather than running every time.
        FrcHelper.strictVersionCheck = true;
        DefaultConfigSource defaultConfigSource = new DefaultConfigSource(AppDefaultConfigs.INSTANCE);
        // Builds the targeting inputs for config refreshes: launch count, channel, default and
        // current region country codes, install time and install days, all read from this context
        // at startup.
        RemoteConfigParams params = new RemoteConfigParams(
                ConfigHost.getLaunchCount(this),
                AppInfoUtils.getChannel(this),
                RegionHelper.getDefaultRegion().countryCode,
                RegionHelper.getRegion(this).countryCode,
                ConfigHost.getInstallTime(this),
                ConfigHost.getInstallDays(this));
        XConfig xConfig = XConfig.getInstance();
        AssetFetcher assetFetcher = new AssetFetcher(this);
        ConfigRefresher configRefresher = new ConfigRefresher(xConfig, params, assetFetcher);
        // The callback pairs the app's default config source with a refresher that applies XConfig
        // using the params above and an asset fetcher; it runs from the immediate check below and,
        // given the names, presumably from later refreshes.
        FrcHelper.refreshCallback = new FrcRefreshCallback(defaultConfigSource, configRefresher);

        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.a();
        // The settings are applied here only when the component lookup yields a non-null remote
        // config, and that result is also stored in FrcHelper.remoteConfig for every later step.
        if ((FrcHelper.remoteConfig = firebaseApp.d.a(RemoteConfigComponent.class).b("firebase")) != null) {
            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            settingsBuilder.c(1L);
            settingsBuilder.b(10L);
            FirebaseRemoteConfigSettings settings = settingsBuilder.a();
            FirebaseRemoteConfig remoteConfig = FrcHelper.remoteConfig;
            Tasks.call(remoteConfig.c, new h.m.d.a0.a(remoteConfig, settings));
        }
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        settingsBuilder.c(1L);
        settingsBuilder.b(10L);
        FirebaseRemoteConfigSettings settings = settingsBuilder.a();
        FirebaseRemoteConfig remoteConfig = FrcHelper.remoteConfig;
        // The settings are applied again, and this second task is the one kept, so the completion
        // listener below waits on it together with the defaults task.
        Task settingsTask = Tasks.call(remoteConfig.c, new h.m.d.a0.a(remoteConfig, settings));

        // Load the remote config defaults from the XML resource
        FirebaseRemoteConfig defaultsConfig = FrcHelper.remoteConfig;
        Context configContext = defaultsConfig.a;
        // Collects key/value pairs parsed from R.xml.firebase_remote_config_default. A duplicate
        // key overwrites the earlier value, because later puts win in a HashMap.
        Map<String, String> defaults = new HashMap<>();
        // A labeled block lets the success path and the missing-resources path leave with break
        // and skip the error log, which only the catch paths reach by falling through.
        parseDefaults:
        {
            Exception parseException;
            try {
                Resources resources = configContext.getResources();
                // Without resources no defaults can be parsed, so the map stays empty and the
                // empty defaults are still turned into a config container below.
                if (resources == null) {
                    Log.e("FirebaseRemoteConfig",
                            "Could not find the resources of the current context while trying to set defaults from an XML.");
                    break parseDefaults;
                }
                XmlResourceParser xml = resources.getXml(R.xml.firebase_remote_config_default);
                int eventType = xml.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;
                // Event types follow XmlPullParser: 1 END_DOCUMENT ends the loop, 2 START_TAG, 3
                // END_TAG and 4 TEXT are handled, and any other type is skipped.
                for (; eventType != 1; eventType = xml.next()) {
                    // Remembers the innermost open tag name so that the next text event knows
                    // whether it belongs to a key or a value.
                    if (eventType == 2) {
                        currentTag = xml.getName();
                    } else if (eventType == 3) {
                        // Closing an entry flushes the pair only when both key and value were
                        // seen. Both are then cleared so they cannot leak into the next entry; for
                        // example, <entry><key>a</key></entry> logs a warning and adds nothing.
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing the tag at every end tag means text that appears after a
                        // closing tag has no tag name and is ignored by the text branch, rather
                        // than overwriting the key or value just read.
                        currentTag = null;
                    } else if (eventType == 4 && currentTag != null) {
                        int tagIndex = -1;
                        int hashCode = currentTag.hashCode();
                        // The hash comparison is a quick pre-check, and the equals call confirms
                        // the tag name, so a different string that has the same hash still yields
                        // -1.
                        if (hashCode != 106079) {
                            if (hashCode == 111972721 && currentTag.equals("value")) {
                                tagIndex = 1;
                            }
                        } else if (currentTag.equals("key")) {
                            tagIndex = 0;
                        }
                        // For -1, text inside a tag other than key or value (including entry
                        // itself) logs a warning and is dropped. Otherwise the text is stored as
                        // the pending key or value; for example,
                        // <entry><key>k</key><value>v</value></entry> puts k→v.
                        if (tagIndex != 0) {
                            if (tagIndex != 1) {
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                            } else {
                                value = xml.getText();
                            }
                        } else {
                            key = xml.getText();
                        }
                    }
                }
                // Reaching the end of the document leaves the block here, so the error log below
                // runs only after an exception.
                break parseDefaults;
            } catch (XmlPullParserException e) {
                parseException = e;
            } catch (IOException e) {
                parseException = e;
            }
            // Parsing stops at the first XML or IO error, but pairs already added to defaults are
            // kept and still applied below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", parseException);
        }
        Task defaultsTask;
        // Produces defaultsTask on both paths: the container write on success, or an
        // already-finished null task when the map cannot be turned into JSON, so whenAllComplete
        // always receives two tasks.
        putDefaults:
        {
            ConfigContainer container;
            try {
                new JSONObject();
                Date defaultFetchTime = ConfigContainer.f;
                JSONArray abtExperiments = new JSONArray();
                JSONObject personalizationMetadata = new JSONObject();
                // The parsed map becomes the configs JSON, and the container is built with a fixed
                // fetch time taken from ConfigContainer, an empty experiments array and empty
                // personalization metadata.
                JSONObject configs = new JSONObject(defaults);
                container = new ConfigContainer(configs, defaultFetchTime, abtExperiments, personalizationMetadata);
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                // Tasks.forResult gives a task that is already complete, so a JSON failure cannot
                // leave the completion listener waiting.
                defaultsTask = Tasks.forResult(null);
                break putDefaults;
            }
            // The container is written through the remote config instance that the defaults came
            // from, and the success continuation is chained onto that write.
            defaultsTask = defaultsConfig.f.c(container).onSuccessTask(h.m.d.a0.c.a);
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // whenAllComplete fires once both tasks finish, whether they succeed or fail, and
        // FrcLoadListener is given the elapsedRealtime value read just before this call.
        Tasks.whenAllComplete(settingsTask, defaultsTask).addOnCompleteListener(new FrcLoadListener(elapsedRealtime));
        FrcHelper.initialized = true;
        // Since strictVersionCheck was set true above, the callback runs now only when the b field
        // of the com_VersionId value equals 2; otherwise FrcHelper.refreshed keeps whatever value
        // it already had.
        if (!FrcHelper.strictVersionCheck || ((FirebaseRemoteConfigValueImpl) FrcHelper.remoteConfig.h_4.f("com_VersionId")).b == 2) {
            FrcHelper.RefreshCallback refreshCallback = FrcHelper.refreshCallback;
            if (refreshCallback != null) {
                refreshCallback.onRefresh();
                FrcHelper.refreshed = true;
            }
        }
        // refresh is called whether or not the immediate callback ran.
        FrcHelper.refresh();
        // A java.util.Timer runs FrcRefreshTask every 10800000 ms (3 hours), starting 3 hours from
        // now, on the Timer's own background thread and not on the main thread.
        new Timer().scheduleAtFixedRate(new FrcRefreshTask(), 10800000L, 10800000L);

        //Record the install source
        Application application = AppEnv.application;
        Logger installLogger = InstallSourceRecorder.logger;
        installLogger.debug("RecordInstallSource");
        // The install referrer is queried only while the stored source is still "unknown"; once a
        // value has been recorded, startup only logs it.
        if (!"unknown".equals(InstallSourceHelper.getInstallSource(application))) {
            installLogger.debug("Already record install source. Value: " + InstallSourceHelper.getInstallSource(application));
        } else {
            (InstallSourceRecorder.referrerClient = InstallReferrerClient.newBuilder(application).build())
                    .startConnection(new InstallReferrerListener(application));
        }

        // Four feature listeners are appended to the shared dispatcher's list in this order. The
        // PackageChangeReceiver registered further down is built for the same install, remove and
        // replace events.
        PackageChangeDispatcher packageChangeDispatcher = PackageChangeDispatcher.getInstance();
        packageChangeDispatcher.listeners.add(new AntivirusPackageChangeListener());
        packageChangeDispatcher.listeners.add(new JunkCleanPackageChangeListener());
        packageChangeDispatcher.listeners.add(new NotificationCleanPackageChangeListener());
        packageChangeDispatcher.listeners.add(new GameBoostPackageChangeListener());

        // Same double-checked singleton creation as for PremiumHelper above.
        if (GdprManager.instance == null) {
            synchronized (GdprManager.class) {
                if (GdprManager.instance == null) {
                    GdprManager.instance = new GdprManager();
                }
            }
        }
        GdprManager mainApplicationGdprWrapper = GdprManager.instance;
        AppGdprHelper.GdprInitCallback initCallback = new AppGdprHelper.GdprInitCallback(this);
        int[] requiredIds = AppGdprHelper.REQUIRED_IDS;
        GdprController gdprController = mainApplicationGdprWrapper.controller;
        // The first caller installs its callback. A second call leaves the existing callback in
        // place and sends an IllegalStateException to Crashlytics through the handler set in
        // onCreate, instead of throwing.
        if (gdprController.initCallback != null) {
            CrashReporter crashReporter = CrashReporter.getInstance();
            IllegalStateException exception = new IllegalStateException("Avoid call init multiple times!");
            CrashReporter.ReportHandler reportHandler = crashReporter.handler;
            if (reportHandler != null) {
                ((CrashlyticsReportHandler) reportHandler).crashlytics.recordException(exception);
            }
        } else {
            gdprController.initCallback = initCallback;
        }
        // Copies the required IDs into a list in array order, so the filtering below keeps that
        // order.
        List<Integer> ids = new ArrayList<>();
        for (int id : requiredIds) {
            ids.add(Integer.valueOf(id));
        }
        GdprStore gdprStore = GdprController.getStore();
        List<Integer> availableIds = new ArrayList<>();
        Set<Integer> storedIds = gdprStore.getAvailableIds();
        // Keeps only the required IDs that the store reports as available. For example, required
        // {1,2,3} against stored {2,3,5} gives availableIds [2,3]; an empty required array gives
        // empty lists.
        if (ids.size() > 0) {
            for (Integer id : ids) {
                int intValue = id;
                if (storedIds.contains(intValue)) {
                    availableIds.add(Integer.valueOf(intValue));
                }
            }
        }
        // Fetches the stored item for each available ID, in the same order as availableIds.
        List<Object> items = new ArrayList<>();
        for (Integer id : availableIds) {
            items.add(gdprStore.getItem(id.intValue()));
        }

        // 3. 初始化后台内存监控
        MemoryMonitor memoryMonitor = MemoryMonitorManager.getInstance(this).monitor;
        // The started flag makes this block run once per monitor instance, so a repeat call does
        // not spawn a second MonitorThread or register a duplicate listener.
        if (!memoryMonitor.started) {
            memoryMonitor.started = true;
            memoryMonitor.startTime = SystemClock.elapsedRealtime();
            MemoryMonitor.logger.debug("startMonitorMemory");
            long start = memoryMonitor.startTime;
            // The thread is an inner-class instance bound to this monitor and is given the same
            // start time just recorded in startTime.
            memoryMonitor.new MonitorThread(start).start();

            AppStateListenerRegistry registry = AppStateListenerRegistry.getInstance(memoryMonitor.context);
            MemoryMonitorListener listener = new MemoryMonitorListener(memoryMonitor);
            // Registers the monitor's listener with the app-state registry obtained from the
            // monitor's own context.
            registry.listeners.add(listener);
        }

        // 4. 初始化全局后台 CPU 监控
        CpuMonitor cpuMonitor = CpuMonitorManager.getInstance(this).monitor;
        // Same guarded start as the memory monitor: flag set, start time recorded, inner
        // MonitorThread started and listener registered only on the first pass.
        if (!cpuMonitor.started) {
            cpuMonitor.started = true;
            cpuMonitor.startTime = SystemClock.elapsedRealtime();
            CpuMonitor.logger.debug("startMonitorCpu");
            long start = cpuMonitor.startTime;
            cpuMonitor.new MonitorThread(start).start();

            AppStateListenerRegistry registry = AppStateListenerRegistry.getInstance(cpuMonitor.context);
            CpuMonitorListener listener = new CpuMonitorListener(cpuMonitor);
            registry.listeners.add(listener);
        }

        // 5. 初始化网络监控
        NetworkMonitor networkMonitor = NetworkMonitorManager.getInstance(this).monitor;
        if (!networkMonitor.started) {
            networkMonitor.started = true;
            // Snapshots device-wide receive and transmit byte totals as baselines. TrafficStats
            // returns UNSUPPORTED (-1) on devices without these statistics, and that value would
            // then be stored.
            networkMonitor.startRxBytes = TrafficStats.getTotalRxBytes();
            networkMonitor.startTxBytes = TrafficStats.getTotalTxBytes();
            networkMonitor.startTime = SystemClock.elapsedRealtime();
            NetworkMonitor.logger.debug("startMonitorNetwork");
            long start = networkMonitor.startTime;
            networkMonitor.new MonitorThread(start).start();

            AppStateListenerRegistry registry = AppStateListenerRegistry.getInstance(networkMonitor.context);
            NetworkMonitorListener listener = new NetworkMonitorListener(networkMonitor);
            registry.listeners.add(listener);
        }

        AppMonitorController appMonitorController = AppMonitorController.getInstance(this);
        // The app monitor is started only when its config says it is enabled; nothing here stops
        // it when the setting is off.
        if (AppMonitorConfig.isEnabled(appMonitorController.context)) {
            appMonitorController.start();
        }

        // 8. Start Daily Virus Pattern Update alarm Notification
        AntivirusMainHelper antivirusMainHelper = AntivirusMainHelper.getInstance(this);
        RemoteConfigKey enabledKey = RemoteConfigKeys.create(antivirusMainHelper.context, "IsVirusPatternUpdateNotificationEnabled");
        // The alarm is scheduled only while the remote flag is on, which defaults to true when the
        // key has no value.
        boolean isVirusPatternUpdateNotificationEnabled = XConfig.getInstance().getBoolean(enabledKey, true);
        //利用远程控制来关闭
        if (isVirusPatternUpdateNotificationEnabled) {
            Calendar now = Calendar.getInstance();
            RemoteConfigKey timeKey = RemoteConfigKeys.create(antivirusMainHelper.context, "VirusPatternUpdateNotificationTime");
            // The hour defaults to 21 and is narrowed from long to int. Calendar is lenient by
            // default, so an out-of-range value rolls over; for example, 25 becomes 01:00 on the
            // next day.
            int hour = (int) XConfig.getInstance().getLong(timeKey, 21L);
            now.setTimeInMillis(System.currentTimeMillis());
            now.set(Calendar.HOUR_OF_DAY, hour);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);
            now.set(Calendar.MILLISECOND, 0);
            long alarmTime = now.getTimeInMillis();
            // If today's slot has passed, the first alarm moves one day ahead. With hour 21, a run
            // at 22:15 schedules tomorrow at 21:00, while a run at 09:00 schedules today at 21:00.
            if (System.currentTimeMillis() > alarmTime) {
                AntivirusMainHelper.logger.debug("Alarm time needed one more day set up");
                alarmTime += DateUtils.DAY_IN_MILLIS;
            }

            // Formats the same millisecond value only for the debug log line that follows.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String dateString = sdf.format(alarmTime);
            AntivirusMainHelper.logger.debug("startVirusPatternUpdateAlarmNotification at " + alarmTime + " " + dateString);

            AlarmManager manager = (AlarmManager) antivirusMainHelper.context.getSystemService(Context.ALARM_SERVICE);
            if (manager != null) {
                Intent intent = new Intent(antivirusMainHelper.context, AntivirusPatternUpdateNotificationPublisher.class);
                // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent, and
                // FLAG_IMMUTABLE is added from API 23, the level where that flag was introduced.
                int flag = PendingIntent.FLAG_UPDATE_CURRENT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    flag |= PendingIntent.FLAG_IMMUTABLE;
                }
                // The fixed request code and the same target receiver make every launch produce a
                // matching PendingIntent, so the setRepeating call below replaces the earlier
                // alarm instead of adding another.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(antivirusMainHelper.context, 191114, intent, flag);
                // RTC_WAKEUP wakes the device at the wall-clock time, and the repeat interval is
                // one day measured from that first trigger.
                manager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime, AlarmManager.INTERVAL_DAY, pendingIntent);
            }
        }

        // 9. 初始化 UserPresent 监听器
        if (UserPresentMonitor.instance == null) {
            synchronized (UserPresentMonitor.class) {
                if (UserPresentMonitor.instance == null) {
                    UserPresentMonitor.instance = new UserPresentMonitor(this);
                }
            }
        }
        // Every pass through initComponents registers a new UserPresentReceiver for USER_PRESENT
        // on the monitor's context; only the monitor itself is a singleton.
        UserPresentMonitor userPresentMonitor = UserPresentMonitor.instance;
        UserPresentMonitor.logger.debug("==> init UserPresentMonitor");
        IntentFilter userPresentFilter = new IntentFilter();
        userPresentFilter.addAction("android.intent.action.USER_PRESENT");
        userPresentMonitor.context.registerReceiver(userPresentMonitor.new UserPresentReceiver(null), userPresentFilter);

        // 4 秒后执行 Toolbar 的启动任务
        ToolbarController toolbarController = ToolbarController.getInstance(this);
        // new Handler() binds to the calling thread's Looper, which for Application.onCreate is
        // the main thread, so the toolbar start runnable runs on the main thread 4000 ms later.
        new Handler().postDelayed(new ToolbarStartRunnable(toolbarController), 4000L);

        AppLockController appLockController = AppLockController.getInstance(this);

        //如果应用锁开启着 则初始化
        if (AppLockConfig.isEnabled(appLockController.context)) {
            // Only the app-lock monitor is started, and only when the lock is enabled in config;
            // the controller is still created either way.
            appLockController.monitor.start();
        }

        ClipboardManagerController clipboardManagerController = ClipboardManagerController.getInstance(this);
        if (ClipboardManagerConfig.isEnabled(clipboardManagerController.context)) {
            // Same pattern as the app lock: the clipboard monitor starts only when its config is
            // enabled.
            clipboardManagerController.monitor.start();
        }

        // Fails startup with a ClassCastException if the license provider is not a
        // DefaultLicenseProvider, or with a NullPointerException if it is null.
        Objects.requireNonNull((DefaultLicenseProvider) LicenseManager.getInstance(this).controller.provider);

        // The static initialized flag limits account and receiver setup to one run per process; it
        // is set only at the end, so an exception thrown before that leaves it false.
        if (!SyncAccountHelper.initialized) {
            AccountManager am = (AccountManager) getSystemService(Context.ACCOUNT_SERVICE);
            String syncAccountType = getString(R.string.js_sync_account_type);
            String accountName = getString(R.string.js_sync_account_name);
            String providerAuthority = getString(R.string.js_sync_provider_authority);
            Account account = new Account(accountName, syncAccountType);
            Logger syncLogger = SyncAccountHelper.logger;
            syncLogger.info("Inited. Account Type: " + syncAccountType + ", account name: " + accountName + ", Provider Authority: " + providerAuthority, null);
            // The check catches template placeholders left in the account-type or
            // provider-authority strings and throws before any account is created.
            if (syncAccountType.equals("[package_name].js.sync.account.type")
                    || providerAuthority.equals("[package_name].js.sync.provider.authority")) {
                throw new IllegalStateException("The string jellyfish_sync_account_type and jellyfish_sync_provider_authority must be set. See strings_config_no_l10n.xml in the Jellyfish Lib.");
            }
            try {
                Account[] accountArr = am.getAccountsByType(syncAccountType);
                // The account is added and sync is switched on only when no account of this type
                // exists yet, which leaves an existing account's settings untouched.
                if (accountArr.length <= 0) {
                    am.addAccountExplicitly(account, null, Bundle.EMPTY);
                    syncLogger.info("Provider Authority: " + providerAuthority, null);
                    ContentResolver.setIsSyncable(account, providerAuthority, 1);
                    ContentResolver.setSyncAutomatically(account, providerAuthority, true);
                    ContentResolver.setMasterSyncAutomatically(true);
                }
                // Removing before adding means the periodic sync keeps exactly one schedule with
                // the latest period; ContentResolver takes this period in seconds.
                ContentResolver.removePeriodicSync(account, providerAuthority, Bundle.EMPTY);
                ContentResolver.addPeriodicSync(account, providerAuthority, Bundle.EMPTY, 9L);
                SyncAccountHelper.requestSync(this);
            } catch (SecurityException e) {
                SyncAccountHelper.logger.info(e.getMessage(), null);
            }
            IntentFilter screenOffFilter = new IntentFilter();
            screenOffFilter.addAction(Intent.ACTION_SCREEN_OFF);
            SyncAccountHelper.ScreenOffReceiver jellyfishSyncScreenOffReceiver = new SyncAccountHelper.ScreenOffReceiver(null);
            // Integer.MAX_VALUE is the highest filter priority, so this receiver comes first among
            // ordered receivers; SCREEN_OFF must be registered at runtime rather than in the
            // manifest.
            screenOffFilter.setPriority(Integer.MAX_VALUE);
            registerReceiver(jellyfishSyncScreenOffReceiver, screenOffFilter);
            SyncAccountHelper.initialized = true;
        }

        Logger workerLogger = KAWorker.logger;

        WorkManager workManager = WorkManager.getInstance(this);
        // The KEEP policy leaves an already-enqueued unique work untouched, so repeated launches
        // do not reset its schedule. Each job runs KAWorker at the 15-minute minimum periodic
        // interval, with its own name passed as the "name" input.
        workManager.enqueueUniquePeriodicWork("CommonWork", ExistingPeriodicWorkPolicy.KEEP, new PeriodicWorkRequest.Builder(KAWorker.class, 15, TimeUnit.MINUTES).setInitialDelay(3, TimeUnit.MINUTES).setInputData(new Data.Builder().putString("name", "CommonWork").build()).build());
        workManager.enqueueUniquePeriodicWork("ChargingWork", ExistingPeriodicWorkPolicy.KEEP, new PeriodicWorkRequest.Builder(KAWorker.class, 15, TimeUnit.MINUTES).setConstraints(new Constraints.Builder().setRequiresCharging(true).build()).setInputData(new Data.Builder().putString("name", "ChargingWork").build()).build());
        workManager.enqueueUniquePeriodicWork("NetworkConnectedWork", ExistingPeriodicWorkPolicy.KEEP, new PeriodicWorkRequest.Builder(KAWorker.class, 15, TimeUnit.MINUTES).setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).setInputData(new Data.Builder().putString("name", "NetworkConnectedWork").build()).build());
        // The device-idle constraint exists only from API 23, so the idle job is enqueued only on
        // those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            workManager.enqueueUniquePeriodicWork("IdleWork", ExistingPeriodicWorkPolicy.KEEP, new PeriodicWorkRequest.Builder(KAWorker.class, 15, TimeUnit.MINUTES).setConstraints(new Constraints.Builder().setRequiresDeviceIdle(true).build()).setInputData(new Data.Builder().putString("name", "IdleWork").build()).build());
        }

        // Android 7.0 及以下，未开启 Toolbar 时启动 MainService
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            // On API 24 and below the MainService is started only when the toolbar is disabled and
            // the app is not in GDPR limited mode.
            Context context = ToolbarController.getInstance(this).context;
            if (!ToolbarHelper.isToolbarEnabled(context) && !AppGdprHelper.isLimitedMode(this)) {
                Intent its = new Intent(this, MainService.class);
                ServiceStarter.getInstance(this).startService(its, false, MainServiceStartCallback.INSTANCE);
            }
        }

        // AppStartupRunnable runs on a new plain thread, and only in limited mode with the
        // notification-clean feature enabled.
        if (AppGdprHelper.isLimitedMode(this)) {
            if (NotificationCleanManager.getInstance(this).controller.isTelsaRaEnabled()) {
                new Thread(new AppStartupRunnable(this)).start();
            }
        }

        // ACTION_TIME_TICK is delivered only to receivers registered at runtime, so it cannot be
        // declared in the manifest.
        registerReceiver(new TimeTickReceiver(), new IntentFilter(Intent.ACTION_TIME_TICK));

        //监听包的安装和卸载
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // never match added, removed or replaced events.
        intentFilter.addDataScheme("package");
        registerReceiver(new PackageChangeReceiver(), intentFilter);

        // Applies the app locale at startup; onConfigurationChanged calls the same method again
        // after system changes.
        AppEnv.updateLocale(this);

        // Adjust
        Logger gs = AppInfoUtils.logger;
        AdjustConfig config = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production");
        // Debug-enabled builds log at DEBUG level, and all others at WARN.
        config.setLogLevel(ConfigHost.isDebugEnabled(this) ? LogLevel.DEBUG : LogLevel.WARN);
        // The device ID is added as a session callback parameter before Adjust.onCreate, so it is
        // already set when Adjust starts with this config.
        Adjust.addSessionCallbackParameter("dcid", DeviceIdHelper.getDeviceId(this));
        Adjust.onCreate(config);
        // Registers the app-wide activity lifecycle callbacks last, after every monitor and
        // receiver above is in place.
        registerActivityLifecycleCallbacks(new AppActivityLifecycleCallbacks(this));

        // 上报 History 的定时器，每 4 个小时跑一次
        if (HistoryReporter.instance == null) {
            synchronized (HistoryReporter.class) {
                if (HistoryReporter.instance == null) {
                    HistoryReporter.instance = new HistoryReporter();
                }
            }
        }
        HistoryReporter reportServiceHistoryTimer = HistoryReporter.instance;
        // The timer is created only once per singleton. Its first run is immediate (delay 0), it
        // repeats every 14400000 ms, and reportCount is reset to 0 before scheduling.
        if (reportServiceHistoryTimer.timer == null) {
            reportServiceHistoryTimer.reportCount = 0;
            (reportServiceHistoryTimer.timer = new Timer()).scheduleAtFixedRate(new HistoryReportTask(reportServiceHistoryTimer), 0L, 14400000L);
        }
    }

    /**
     * Runs before onCreate, so anything set here is ready for every later step of startup.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must come right after super.attachBaseContext, so that classes in
        // secondary dex files can be loaded before other application code touches them.
        MultiDex.install(this);

        // Class to log tag mapping
        Map tagMap = Logger.classTagMap;
        // Fills Logger.classTagMap with one fixed tag string per class, before onCreate builds the
        // loggers that depend on it. Entries are keyed by Class, so putting the same class again
        // would replace its tag.
        tagMap.put(storage.StorageUtils.class, "341B1D0D31002313060317");
        tagMap.put(app.storage.FileUtils.class, "37060103");
        tagMap.put(utils.AndroidUtils.class, "210603010A131F0B1C");
        tagMap.put(CrashReporter.class, "3307060A342404061C070826131F041C");
        tagMap.put(lib.common.core.CommonThreadHelper.class, "33071D013E0326080003303E141D142A17013C1202081D");
        tagMap.put(lib.common.core.gdpr.ui.GdprConsentActivity.class, "3106190B0F02040A061C17360818321B0608");
        tagMap.put(lib.common.core.gdpr.ui.GdprSettingsActivity.class, "2A061A0D0F02040A061C17360818321B0608");
        tagMap.put(RuntimePermissionRequestActivity.class,
                "351A0110360A13370A1D093614050E0001363A1603021C1B253C131F11061B1D");
        tagMap.put(RuntimePermissionGuideActivity.class, "351A0110360A13370A1D093614050E0001232A0E12022E0C1036111F1316");
        tagMap.put(lib.common.core.permission.ui.PermissionGuideHelper.class, "351A0110360A13370A1D093614050E00012C3A0B06021D");
        tagMap.put(com.adtiny.core.AdHelper.class, "260B1C");
        tagMap.put(lib.ads.config.AdsConfigController.class, "2A0E17253B2A1303060E10360818");
        tagMap.put(lib.ads.loader.AdsLoaderController.class, "260B020B3D26122A0A0B0D3E131F0801");
        tagMap.put(lib.ads.presenter.AdPresenterFactory.class, "2E233D200D0206081D1B012D");
        tagMap.put(lib.ads.presenter.InterstitialAdPresenter.class, "330E0607370E42230A030138060202");
        tagMap.put(lib.ads.presenter.RewardedAdPresenter.class, "330E0607370E45230A030138060202");
        tagMap.put(lib.ads.presenter.RewardedInterstitialAdPresenter.class, "330E0607370E43230A030138060202");
        tagMap.put(lib.ads.presenter.AppOpenAdPresenter.class, "263D2021290218132B0A083A0017130A");
        tagMap.put(AppMonitorController.class, "261F1F203606041E2C000A2B15190B030A16");
        tagMap.put(com.welvelix.common.ad.AppOpenAdController.class, "261F1F253B35130A001B011C08180106082C3A0B06021D");
        tagMap.put(AppOpenAdManager.class, "261F1F2B2F0218260B2205310611021D");
        tagMap.put(ScanElviFenPresenter.class, "340C0E0A1D0E11210603012C3704021C0A0A2B0204");
        tagMap.put(lib.app.core.elvifen.business.ElviFenController.class, "25060822360B13142C000A2B15190B030A16");
        tagMap.put(lib.app.core.elvifen.business.task.DeleteElviFenTask.class, "350A020B2902340E08290D330205261C160A3C33171404");
        tagMap.put(lib.app.core.elvifen.business.task.FindElviFenTask.class, "210601001D0E11210603012C26051E010C303E141D");
        tagMap.put(AppManagerPresenter.class, "261F1F293E0917000A1D342D020502011B012D");
        tagMap.put(app.appmanager.ui.AppListFragment.class, "261F1F293E0917000A1D252F173A0E1C1B222D06110A0A0110");
        tagMap.put(lib.app.core.appmanager.business.AppSizeController.class, "261F1F372B080406080A37361D13240E0C0C3A");
        tagMap.put(lib.app.core.appmanager.business.AppManagerController.class, "261F1F17160910082C000A2B15190B030A16");
        tagMap.put(lib.app.core.appmanager.business.task.BackupApkTask.class, "250E0C0F2A1737171F2E143426051E010C303E141D");
        tagMap.put(lib.app.core.appmanager.business.AppCacheController.class, "261F04263E041D121F2C0B311304080303012D");
        tagMap.put(app.applock.listener.AppLockBaseActivity.class, "2400010236151B2B000C0F1E04020E19061026");
        tagMap.put(lib.app.core.applock.ui.activity.AppLockSecurityQuestionActivity.class, "261F1F2830041D340A0C112D0234061C0A253C131F11061B1D");
        tagMap.put(ChooseLockPinActivity.class, "2407000B2C023A080C0434360937041B061236130F");
        tagMap.put(AddAppLockActivity.class, "260B0B252F173A080C04253C131F11061B1D");
        tagMap.put(AppLockSettingsActivity.class, "261F1F2830041D340A1B10360911142E0C1036111F1316");
        tagMap.put(BreakInAlertListActivity.class, "251D0A05342E1826030A162B2B1F141B2E072B0E000E1B16");
        tagMap.put(InitAppLockActivity.class, "2E0106101E17062B000C0F1E04020E19061026");
        tagMap.put(ChooseLockPatternActivity.class, "2407000B2C023A080C04343E1302021D01253C131F11061B1D");
        tagMap.put(AppLockMainActivity.class, "261F1F2830041D2A0E060A1E04020E19061026");
        tagMap.put(DisguiseLockPresenter.class, "23061C032A0E0502230007343704021C0A0A2B0204");
        tagMap.put(lib.app.core.applock.ui.presenter.AppLockAppListPresenter.class, "261F1F2830041D261F1F2D2B021B142E0B052F131315");
        tagMap.put(com.alsato.security.applock.ui.presenter.InitAppLockPresenter.class, "261F1F2830041D2E1B0A092C2612061F1B012D");
        tagMap.put(lib.app.core.applock.ui.presenter.BreakInAlertPresenter.class, "251D0A05342E1826030A162B22120E1B230D2C1337030E1F103A15");
        tagMap.put(lib.app.core.applock.ui.fragment.AppLockListFragment.class, "261F1F2830041D261F1F28361402211D0E0332021813");
        tagMap.put(lib.app.core.applock.ui.view.LockPinView.class, "2B000C0F36091131060A13");
        tagMap.put(PatternLockViewFixed.class, "370E1B103A15182B000C0F090E131029061C3A03");
        tagMap.put(ConfigChangeController.class, "240001023600350F0E01033A2419091B1D0B330B1315");
        tagMap.put(AppLockingActivity.class, "261F1F2830041D0E0108253C131F11061B1D");
        tagMap.put(controller.LockingScreenController.class, "2B0E1A0A3C0F3A080C040D31003508011B16300B1A021D");
        tagMap.put(lib.app.core.applock.business.lockingscreen.LockingScreenViewHelper.class, "210300052B301F090B00131308150C0601030C0404020A01");
        tagMap.put(FingerprintActivity.class, "210601033A1506150601101E04020E19061026");
        tagMap.put(app.lock.security.FingerprintLockManager.class, "260C1B0D290E021E230007340E18003C0C163A0218");
        tagMap.put(lib.app.core.applock.business.capture.BreakInCaptureController.class, "37070010302F130B1F");
        tagMap.put(lib.app.core.applock.business.capture.BreakInCaptureHelper.class, "370700103033170C0A1D273E0A13150E5E");
        tagMap.put(lib.app.core.applock.business.capture.BreakInCaptureCompat.class, "370700103033170C0A1D273E0A13150E5D");
        tagMap.put(lib.app.core.applock.business.AppLockStateMonitor.class, "341A08033A14023300230B3C0C3508011B16300B1A021D");
        tagMap.put(app.lock2.AppLockManager.class, "261F1F2830041D240001102D081A0B0A1D");
        tagMap.put(lib.app.core.applock.business.BreakInAlertManager.class, "251D0A05342E1826030A162B143508011B16300B1A021D");
        tagMap.put(app.lock.security.PasswordUtils.class, "37A59C0CCC1FFB6CC20A1FCB01");
        tagMap.put(lib.app.core.applock.model.LockedAppInfo.class, "2B000C0F3A0337171F");
        tagMap.put(lib.app.core.applock.model.AppItem.class, "261F1F");
        tagMap.put(dao.LockedAppDao.class, "2B000C0F3A0337171F1C203E08");
        tagMap.put(AppLockController.class, "261F1F2830041D2A0E0105380204");
        tagMap.put(CleanLockedAppDBJobIntentService.class,
                "24030A05312B1904040A001E1706232D250B3D2E18130A01100C020411060C01");
        tagMap.put(AppLockMonitorService.class, "261F1F2830041D2A00010D2B0804340A1D12360413");
        tagMap.put(lib.app.core.applock.service.AppLockServiceController.class, "261F1F2830041D3707000A3A24170B033D013C021F110A1D");
        tagMap.put(lib.app.core.applock.service.AppLockEngine.class, "261F1F2830041D2201080D3102");
        tagMap.put(lib.app.core.applock.service.detector.ForegroundAppDetector.class, "261F1F2930091F13001D2F3A15180203");
        tagMap.put(SuggestInternalBoostActivity.class, "341A08033A14022E011B012D09170B2D000B2C1337041B061236130F");
        tagMap.put(AutoBoostActivity.class, "261A1B0B1D0819141B2E072B0E000E1B16");
        tagMap.put(AutoBoostPresenter.class, "261A1B0B1D0819141B3F163A1413091B0A16");
        tagMap.put(lib.app.core.autoboost.business.AutoBoostController.class, "261A1B0B1D0819141B2C0B311304080303012D");
        tagMap.put(CpuCoolerPresenter.class, "241F1A2730081A021D3F163A1413091B0A16");
        tagMap.put(CpuMonitor.class, "241F1A2730081A021D2C0B311304080303012D");
        tagMap.put(ClipboardManagerActivity.class, "240306143D0817150B2205310611021D2E072B0E000E1B16");
        tagMap.put(ClipboardManagerPresenter.class, "240306143D0817150B2205310611021D3F163A1413091B0A16");
        tagMap.put(app.clipboard.ClipboardMonitor.class, "240306143D0817150B2205310611021D2C0B311304080303012D");
        tagMap.put(FileRecycleBinActivity.class, "210603010D02151E0C03011D0E18260C1B0D290E021E");
        tagMap.put(MelmeRelDeveloperActivity.class,
                "30070E102C2606172C03013E0913152B0A123A0B19170A1D253C131F11061B1D");
        tagMap.put(MelmeRelMainPresenter.class, "30070E102C2606172C03013E091315220E0D313704021C0A0A2B0204");
        tagMap.put(FileRecycleBinPresenter.class, "210603010D02151E0C03011D0E18371D0A173A0902021D");
        tagMap.put(MelmeRelJunkMessagePresenter.class,
                "30070E102C2606172C03013E091315251A0A342A13141C0E033A3704021C0A0A2B0204");
        tagMap.put(lib.app.core.melmerel.ui.presenter.WhatsAppImagePresenter.class, "30070E102C2606172602053802200E0B0A0B1E0317171B0A16");
        tagMap.put(lib.app.core.melmerel.ui.presenter.WhatsAppMediaPresenter.class, "30070E102C260617220A172C0611022E0B052F131315");
        tagMap.put(CleanFileRecycleBinJobIntentService.class,
                "24030A0531351304160C083A251F092906083A2D19052601103A0902340A1D12360413");
        tagMap.put(lib.app.core.melmerel.business.FileRecycleBinController.class, "210603010D02151E0C03011D0E18240001102D081A0B0A1D");
        tagMap.put(lib.app.core.melmerel.business.MelmeRelController.class, "30070E102C2606172C03013E0913152C000A2B15190B030A16");
        tagMap.put(app.melmerel.task.JunkCleanTask.class, "24030A0531211F0B0A2E17260915330E1C0F");
        tagMap.put(lib.app.core.melmerel.db.FileRecycleBinDao.class, "210603010D02151E0C03011D0E18230E00");
        tagMap.put(AlvaVelImageViewActivity.class, "3406020D33060437070010302E1B06080A32360201260C1B0D290E021E");
        tagMap.put(PhotoRecycleBinActivity.class, "3707001030351304160C083A251F092E0C1036111F1316");
        tagMap.put(PhotoRecycleBinPresenter.class, "3707001030351304160C083A251F093F1D012C0218130A1D");
        tagMap.put(AlvaVelMainPresenter.class, "3406020D33060437070010302A170E013F163A1413091B0A16");
        tagMap.put(lib.app.core.alvavel.business.PhotoRecycleBinController.class, "3707001030351304160C083A251F092C000A2B15190B030A16");
        tagMap.put(lib.app.core.alvavel.business.AlvaVelFinder.class, "3406020D330604370700103014300E010B012D");
        tagMap.put(alvavel.db.RecycledPhotoDao.class, "3707001030351304160C083A251F092B0E0B");
        tagMap.put(CleanPhotoRecycleBinJobIntentService.class,
                "24030A0531371E081B00363A040F04030A2636093C080D260A2B0218133C0A16290E1502");
        tagMap.put(PhoneBoostAddWhiteListActivity.class, "3707000A3A2519081C1B253B03210F061B01130E05132E0C1036111F1316");
        tagMap.put(PhoneBoostWhiteListMainPresenter.class,
                "3707000A3A2519081C1B33370E02022306172B2A170E013F163A1413091B0A16");
        tagMap.put(CleanMemoryPresenter.class, "24030A05312A130A001D1D0F1513140A01103A15");
        tagMap.put(PhoneBoostAddWhiteListPresenter.class, "3707000A3A2519081C1B253B03210F061B01130E05133F1D012C0218130A1D");
        tagMap.put(ScanMemoryPresenter.class, "340C0E0A12021B081D16342D020502011B012D");
        tagMap.put(MemoryMonitor.class, "3707000A3A2519081C1B27300902150003083A15");
        tagMap.put(RealtimeVirusDetectedActivity.class, "350A0E082B0E1B023906162A1432021B0A072B0212260C1B0D290E021E");
        tagMap.put(AntivirusIgnoreListMainPresenter.class,
                "26011B0D290E04121C2603310804022306172B2A170E013F163A1413091B0A16");
        tagMap.put(AntivirusMainPresenter.class, "26011B0D290E04121C2205360926150A1C0131131315");
        tagMap.put(AntivirusAppsPresenter.class, "26011B0D290E04121C3C0D31001A022E1F140F1513140A01103A15");
        tagMap.put(lib.app.core.antivirus.ui.presenter.ThreatDetailPresenter.class, "33071D013E1305350A1C1133133F130A02253B0606130A1D");
        tagMap.put(AntivirusPackageChangeListener.class, "26011B0D290E04121C3F053C0C17000A2A123A09022B061C103A091315");
        tagMap.put(AntivirusMainHelper.class, "26011B0D290E04121C2C0B311304080303012D");
        tagMap.put(app.security.scan.VirusScanManager.class, "33071D013E1325040E010A3A15");
        tagMap.put(app.antivirus.AntivirusScanTask.class, "26011B0D290E04121C3C073E0937171F2E17260915330E1C0F");
        tagMap.put(ToolbarController.class, "330000083D06042A0E0105380204");
        tagMap.put(lib.app.core.toolbar.ui.view.ToolbarItemView.class, "21030E17370B1F00071B");
        tagMap.put(lib.app.core.toolbar.ui.view.ToolbarIconView.class, "21030E17370B1F00071B2D321726150A22");
        tagMap.put(lib.app.core.toolbar.ui.view.ToolbarSwitchView.class, "21030E17370B1F00071B2D321722061D08012B2A");
        tagMap.put(toolbar.widget.ToolbarNotificationManager.class, "330000083D0604240001102D081A0B0A1D");
        tagMap.put(ToolbarService.class, "330000083D0604340A1D12360413");
        tagMap.put(PrepareScanJunkPresenter.class, "371D0A143E1513340C0E0A1512180C3F1D012C0218130A1D");
        tagMap.put(ScanJunkPresenter.class, "340C0E0A1512180C3F1D012C0218130A1D");
        tagMap.put(JunkCleanDeveloperPresenter.class, "2D1A010F1C0B1306012B0129021A081F0A160F1513140A01103A15");
        tagMap.put(lib.app.core.junkclean.ui.presenter.JunkScanResultPresenter.class, "2D1A010F2C2612061F1B012D");
        tagMap.put(lib.app.core.junkclean.business.PackageNameCacheController.class, "370E0C0F3E00133300210532023508011B16300B1A021D");
        tagMap.put(JunkCleanPackageChangeListener.class, "2D1A010F1C0B1306013F053C0C17000A2A123A09022B061C103A091315");
        tagMap.put(lib.app.core.junkclean.business.JunkFinderWorker.class, "2D1A010F190E18030A1D3336131E370E1B103A1518");
        tagMap.put(lib.app.core.junkclean.business.JunkFinder.class, "2D1A010F190E18030A1D");
        tagMap.put(lib.app.core.junkclean.business.task.CleanJunkTask.class, "24030A0531221B171B1622300B12021D1C252C1E18043B0E1734");
        tagMap.put(lib.app.core.junkclean.business.task.ScanJunkTask.class, "340C0E0A1E1706290E02010B06050C");
        tagMap.put(lib.app.core.junkclean.business.task.CleanCacheTask.class, "24030A0531331714042E17260915330E1C0F");
        tagMap.put(lib.app.core.junkclean.business.JunkFinderHelper.class, "2D1A010F190E18030A1D3336131E081A1B343E1302021D01");
        tagMap.put(lib.app.core.junkclean.business.PackageNameUpdater.class, "2D1A010F0F0602130A1D0A1C0818131D0008330204");
        tagMap.put(lib.app.core.junkclean.business.JunkDbHelper.class, "2D1A010F190E18032D16343E1302021D01303E141D");
        tagMap.put(lib.app.core.junkclean.business.JunkCleaner.class, "2D1A010F1C0B1306010A16");
        tagMap.put(lib.app.core.junkclean.business.finder.ApkJunkFinder.class, "261F042E2A091D340C0E0A310204");
        tagMap.put(lib.app.core.junkclean.business.finder.CacheJunkFinder.class, "370E0C0F3E0013240E0C0C3A341506012205310611021D");
        tagMap.put(lib.app.core.junkclean.business.finder.ResidualJunkFinder.class, "240E0C0C3A2D0309043C073E0918021D");
        tagMap.put(lib.app.core.junkclean.business.finder.AdJunkFinder.class, "200E03083A150F33071A093D09170E032511310C25040E010A3A15");
        tagMap.put(lib.app.core.junkclean.business.finder.AppJunkFinder.class, "260B2511310C25040E010A3A15");
        tagMap.put(lib.app.core.junkclean.util.JunkCleanUtils.class, "2D1A010F1C0B1306013A10360B");
        tagMap.put(CleanPackageToNameDBJobIntentService.class,
                "24030A0531371704040E033A3319290E02011B253C080D260A2B0218133C0A16290E1502");
        tagMap.put(lib.app.core.emptyfolder.ui.activity.result.EmptyFolderResultActivity.class, "22292C263E141330061B0C0F151901060301160337041B061236130F");
        tagMap.put(EmptyFolderMainPresenter.class, "22021F102621190B0B0A1612061F093F1D012C0218130A1D");
        tagMap.put(app.emptyfolder.task.FindEmptyFoldersTask.class, "22021F102621190B0B0A160C041709010A16");
        tagMap.put(app.emptyfolder.task.CleanEmptyFolderTask.class, "210601001A0A061316290B330313152E1C1D310422061C04");
        tagMap.put(lib.app.core.securebrowser.business.WebBrowserController.class, "340700162B0403132C000A2B15190B030A16");
        tagMap.put(TrackHelper.class, "260B05112C133E02031F012D");
        tagMap.put(com.alsato.security.common.ui.activity.BaseScanActivity.class, "250E1C010C0417092E0C1036111F1316");
        tagMap.put(lib.app.core.common.ui.activity.PermissionRequestActivity.class, "370A1D0230151B24030A053126151306190D2B1E");
        tagMap.put(lib.app.core.common.ui.UiHelper.class, "32263A10360B05");
        tagMap.put(lib.app.core.common.license.business.LicenseStatusHelper.class, "31061D112C341506012C0B311304080303012D");
        tagMap.put(billing.LicenseApi.class, "3307060A342620261F06");
        tagMap.put(lib.app.core.common.license.business.api.LicenseApiController.class, "3307060A342620240001102D081A0B0A1D");
        tagMap.put(DefaultLicenseProvider.class, "3323390D2D1205340C0E0A310204");
        tagMap.put(device.DeviceUtils.class, "250E1B103A150F321B06082C");
        tagMap.put(AppInfoUtils.class, "212C3A10360B05");
        tagMap.put(app.storage.FormatUtils.class, "25061B093E17220800030F3613");
        tagMap.put(lib.app.core.common.PermissionHelper.class, "370E1B0C17021A170A1D");
        tagMap.put(lib.app.core.common.taskresult.TaskResultAdsController.class, "330E1C0F0D020512031B273E15122A0A1C173E0013230E1B051C0818131D0008330204");
        tagMap.put(lib.app.core.common.taskresult.TaskResultHelper.class, "330E1C0F0D020512031B222D06110A0A0110");
        tagMap.put(app.home.cards.TaskResultFragment.class, "260B1C273E15122A0A1C173E001331060A13");
        tagMap.put(taskresult.TaskResultCardView.class, "340A03020F1519031A0C102C2417150B390D3A10");
        tagMap.put(lib.app.core.common.db.PackageInfoDao.class, "370E0C0F3E001333002105320222060D03011B0619");
        tagMap.put(NativeLibHelper.class, "290E1B0D29023A0E0D270133171315");
        tagMap.put(lib.app.core.common.MediaScanHelper.class, "2A0A0B0D3E3402081D0A2C3A0B06021D");
        tagMap.put(WebBrowserBookmarkActivity.class, "300A0D262D0801140A1D2630081D0A0E1D0F1E04020E19061026");
        tagMap.put(WebBrowserPresenter.class, "300A0D262D0801140A1D342D020502011B012D");
        tagMap.put(WebBrowserBookmarkPresenter.class, "300A0D262D0801140A1D2630081D0A0E1D0F0F1513140A01103A15");
        tagMap.put(BrowserBottomBar.class, "251D00132C020425001B10300A34061D");
        tagMap.put(DuplicateFilesMainPresenter.class, "231A1F08360417130A290D3302052A0E060A0F1513140A01103A15");
        tagMap.put(lib.app.core.duplicatefiles.business.DuplicateFilesScanner.class, "231A1F08360417130A290D330205340C0E0A310204");
        tagMap.put(lib.app.core.duplicatefiles.business.task.CleanDuplicateFilesTask.class, "24030A05312303170306073E1313210603012C26051E010C303E141D");
        tagMap.put(BatterySaverMainActivity.class, "250E1B103A150F340E19012D2A170E012E072B0E000E1B16");
        tagMap.put(HibernateAppPresenter.class, "2F060D012D0917130A2E142F3704021C0A0A2B0204");
        tagMap.put(lib.app.core.batterysaver.business.BatteryStatusController.class, "341A08033A140229001B2C36051315010E103A2419091B1D0B330B1315");
        tagMap.put(lib.app.core.batterysaver.business.HibernateAppController.class, "2F060D012D0917130A29083006023006010030103B06010E033A15");
        tagMap.put(lib.app.core.batterysaver.business.BatterySaverController.class, "250E1B103A150F340E19012D2419091B1D0B330B1315");
        tagMap.put(lib.app.core.batterysaver.db.HibernateAppDao.class, "250E1B103A150F231D0E0D31260617");
        tagMap.put(NetworkAnalysisMainActivity.class, "290A1B1330151D26010E0826141F14220E0D3126151306190D2B1E");
        tagMap.put(NetworkAnalysisMainPresenter.class, "290A1B1330151D26010E0826141F14220E0D313704021C0A0A2B0204");
        tagMap.put(lib.app.core.networkanalysis.business.NetworkStatsController.class, "341A08033A140229001B372B0806240001102D081A0B0A1D");
        tagMap.put(NetworkMonitor.class, "290A1B1330151D26010E0826141F142C000A2B15190B030A16");
        tagMap.put(app.networkspeed.NetworkSpeedTester.class, "290A1B1330151D26010E0826141F14270A082F0204");
        tagMap.put(CommonApplicationDelegate.class, "260B1C252F173202030A033E1313");
        tagMap.put(TelsaRaGuideActivity.class, "29001B0D390E15061B060B31241A020E01232A0E12022E0C1036111F1316");
        tagMap.put(TelsaRaSettingActivity.class,
                "29001B0D390E15061B060B31241A020E01373A13020E0108253C131F11061B1D");
        tagMap.put(TelsaRaMainPresenter.class, "29001B0D390E15061B060B31241A020E01293E0E18371D0A173A0902021D");
        tagMap.put(TelsaRaSettingPresenter.class,
                "29001B0D390E15061B060B31241A020E01373A13020E0108342D020502011B012D");
        tagMap.put(lib.app.core.notificationclean.ui.presenter.NotificationListPresenter.class, "350A0C1D3C0B1315390601282E0202023B0B2A041E2F0A03143A15");
        tagMap.put(lib.app.core.notificationclean.business.TelsaRaController.class, "29001B0D390E15061B060B31241A020E0127300902150003083A15");
        tagMap.put(lib.app.core.notificationclean.business.db.JunkNotificationDao.class, "29001B0D390E15061B060B312615040A1C1717021A170A1D");
        tagMap.put(app.notification2.NotificationDatabase.class, "29001B0D390E15061B060B312F130B1F0A16");
        tagMap.put(lib.app.core.notificationclean.business.db.WhiteListAppDao.class, "201A06003A211A080E1B3336091208182205310611021D");
        tagMap.put(lib.app.core.notificationclean.business.NotificationHandler.class, "2B000E0012061806080A16");
        tagMap.put(app.notification2.model.TelsaRaConfig.class, "2D1A010F1108020E0906073E131F0801260A3908320600");
        tagMap.put(SyncNCConfigJobIntentService.class, "341601071124350801090D382D19052601103A0902340A1D12360413");
        tagMap.put(lib.app.core.notificationclean.service.TelsaRaServiceHelper.class, "29001B0D390E15061B060B31241A020E012836140202010A16");
        tagMap.put(PrivacyPolicyActivity.class, "371D06123E040F3700030D3C1E37041B061236130F");
        tagMap.put(NotificationSettingActivity.class, "29001B0D390E15061B060B313413131B060A3826151306190D2B1E");
        tagMap.put(SettingsPresenter.class, "340A1B10360911143F1D012C0218130A1D");
        tagMap.put(AdvancedPresenter.class, "260B1905310413033F1D012C0218130A1D");
        tagMap.put(EntryPresenter.class, "22011B16263704021C0A0A2B0204");
        tagMap.put(MainPresenter.class, "2A0E060A0F1513140A01103A15");
        tagMap.put(com.alsato.security.main.ui.view.AdvancedToolsGridView.class, "260B190531041303291D05380A13091B");
        tagMap.put(com.alsato.security.main.ui.view.FeaturesGridView.class, "22011B16262104060802013113");
        tagMap.put(app.deeplink.ReminderManager.class, "29001B0D390E15061B060B3135130A0601003A153508011B16300B1A021D");
        tagMap.put(lib.app.core.main.business.reminder.BoostReminder.class, "3707000A3A2519081C1B2A30131F01060C052B0E19093D0A093609122E1B0A09");
        tagMap.put(app.notification.reminder.BatteryInfoReminder.class, "250E1B103A150F231D0E0D3129191306090D3C06020E0001363A0A1F090B26103A0A");
        tagMap.put(app.notification.reminder.JunkCleanReminder.class, "2D1A010F1C0B130601210B2B0E100E0C0E10360818350A020D31033F130A02");
        tagMap.put(lib.app.core.main.business.reminder.CoolingReminder.class, "241F1A2730081A021D210B2B0E100E0C0E10360818350A020D31033F130A02");
        tagMap.put(app.notification.reminder.AppLockReminder.class, "261F1F2830041D29001B0D390E15061B060B3135130A0601001613130A");
        tagMap.put(AppNotificationListenerService.class, "261F1F2A30131F01060C052B0E19092306172B0218021D3C012D111F040A");
        tagMap.put(lib.app.core.main.receiver.SystemEventReceiver.class, "212C290D2D0214061C0A293A14050608060A383413151906073A");
        tagMap.put(RemoveGameActivity.class, "350A020B29023106020A253C131F11061B1D");
        tagMap.put(AddGameActivity.class, "260B0B233E0A13260C1B0D290E021E");
        tagMap.put(AddGamePresenter.class, "260B0B233E0A13371D0A173A0902021D");
        tagMap.put(RemoveGamePresenter.class, "350A020B29023106020A342D020502011B012D");
        tagMap.put(SelmeMexMainPresenter.class, "200E02011D0819141B2205360926150A1C0131131315");
        tagMap.put(lib.app.core.gameboost.ui.presenter.GameListPresenter.class, "350A020B29023106020A363A040F04030A16090E1310261B01323319120C072C3A0B06021D");
        tagMap.put(evvator.ZalmeNiaManager.class, "200E02011D0819141B2C0B311304080303012D");
        tagMap.put(GameBoostPackageChangeListener.class, "200E02011D0819141B3F053C0C17000A2A123A09022B061C103A091315");
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-applies the app locale so that it still holds after a system configuration change
        // such as a language switch.
        AppEnv.updateLocale(this);
    }

    /**
     * Runs in every process of the app: Firebase, crash reporting, EventBus, logging and tracking
     * are set up in each one, while initComponents and the delegates' onCreated run only in the
     * main process.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Logger gs = AppInfoUtils.logger;

        // Firebase is initialised before Crashlytics and remote config are first used, both here
        // and in initComponents.
        FirebaseApp.initializeApp(this);

        // Enable Crashlytics data collection
        CrashlyticsCore controller = FirebaseCrashlytics.getInstance().a;
        // enabled is the non-null Boolean.TRUE, so each enabled != null test below is true: the
        // first assignment always runs, collectionEnabled is TRUE, and the preference key is
        // written true rather than removed.
        Boolean enabled = Boolean.TRUE;
        DataCollectionArbiter arbiter = controller.b;
        // The update runs while holding the arbiter's lock, so concurrent users of the arbiter do
        // not see a half-written state.
        synchronized (arbiter) {
            if (enabled != null) {
                arbiter.f = false;
            }
            Boolean collectionEnabled;
            if (enabled != null) {
                collectionEnabled = enabled;
            } else {
                FirebaseApp firebaseApp = arbiter.b;
                firebaseApp.a();
                collectionEnabled = arbiter.a(firebaseApp.a);
            }
            // The preference write uses apply, which stores the value in memory at once and writes
            // to disk asynchronously.
            arbiter.g = collectionEnabled;
            SharedPreferences.Editor editor = arbiter.a.edit();
            if (enabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                editor.remove("firebase_crashlytics_collection_enabled");
            }
            editor.apply();
            // When b() is true, the pending TaskCompletionSource is completed once and e records
            // that. When b() is false after completion, a fresh source replaces it and e is
            // cleared.
            synchronized (arbiter.c) {
                if (arbiter.b()) {
                    if (!arbiter.e) {
                        arbiter.d.trySetResult(null);
                        arbiter.e = true;
                    }
                } else if (arbiter.e) {
                    arbiter.d = new TaskCompletionSource<>();
                    arbiter.e = false;
                }
            }
        }

        CrashReporter crashReporter = CrashReporter.getInstance();
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        CrashlyticsReportHandler reportHandler = new CrashlyticsReportHandler(crashlytics);
        // Only the first handler is kept; a later attempt is logged instead of replacing it, which
        // keeps the Crashlytics handler used by initComponents.
        if (crashReporter.handler == null) {
            crashReporter.handler = reportHandler;
        } else {
            CrashReporter.logger.info("Avoid to call init() method multi times", null);
        }

        // Builds the default EventBus with the generated AppEventBusIndex. If a default instance
        // already exists, the exception is caught and logged, and the existing instance stays in
        // use.
        try {
            EventBus currentDefault = EventBus.r;
            EventBusBuilder builder = new EventBusBuilder();
            builder.a = false;
            AppEventBusIndex eventBusIndex = new AppEventBusIndex();
            // The index list is created lazily, so the index is appended even when the builder has
            // no list yet.
            if (builder.c == null) {
                builder.c = new ArrayList<>();
            }
            builder.c.add(eventBusIndex);
            // The existence check and the assignment happen under the class lock, so only one
            // thread can install the default instance.
            synchronized (EventBus.class) {
                if (EventBus.r != null) {
                    throw new EventBusException("Default instance already exists. It may be only set once before it's used the first time to ensure consistent behavior.");
                }
                EventBus.r = new EventBus(builder);
                EventBus installedDefault = EventBus.r;
            }
        } catch (EventBusException e) {
            Log.e("MainApplication", "Fail to initWhiteList EventBus", e);
        }

        Logger appInfoLogger = AppInfoUtils.logger;
        // The net effect of these assignments is console logging on and file logging off at file
        // level 0.
        Logger.defaultTag = "FancySecurity";
        Logger.consoleEnabled = false;
        Logger.fileEnabled = false;
        Logger.fileLevel = 0;
        Logger.consoleEnabled = true;
        // Always true here because consoleEnabled was just set to true, so the console log
        // configuration is always built with level 0.
        if (Logger.consoleEnabled) {
            h.h.a.a.a_2 logConfigBuilder = new h.h.a.a.a_2();
            logConfigBuilder.a_4 = LogLevelConverter.toLogLevel(0);
            logConfigBuilder.b = "FancySecurity";
            h.h.a.d.b(logConfigBuilder.a(), new h.h.a.h.a());
        }
        // Debug-enabled builds use level 1 and all others use level 4.
        Logger.setLevel(ConfigHost.isDebugEnabled(this) ? 1 : 4);

        // Replaces the logger created at class load with one built after the tag map and the
        // Logger globals are set.
        logger = new Logger("MainApplication");

        // Two handlers are registered: the default one, and a filtered one that uses TrackHelper's
        // default event filter.
        DefaultTrackHandler trackHandler1 = new DefaultTrackHandler(this);
        Logger trackLogger = TrackHelper.logger;
        TrackHelper.EventFilter eventFilter = TrackHelper.DefaultEventFilter.INSTANCE;
        FilteredTrackHandler trackHandler2 = new FilteredTrackHandler(eventFilter);
        EasyTracker easyTracker = EasyTracker.getInstance();
        List<TrackHandler> trackHandlers = new ArrayList<>();
        trackHandlers.add(trackHandler1);
        trackHandlers.add(trackHandler2);
        // The list always holds the two handlers added above, so this log line does not fire here.
        if (trackHandlers.size() <= 0) {
            EasyTracker.logger.info("Please add at least one TrackHandler", null);
        }
        easyTracker.context = this;
        // Each handler is initialised once and added once to the event and user-property lists;
        // the contains checks stop duplicates when the same handler object is seen again.
        for (TrackHandler trackHandler : trackHandlers) {
            if (!easyTracker.initedHandlers.contains(trackHandler)) {
                trackHandler.init(easyTracker.context);
                easyTracker.initedHandlers.add(trackHandler);
            }
            if (!easyTracker.eventHandlers.contains(trackHandler)) {
                easyTracker.eventHandlers.add(trackHandler);
            }
            if (!easyTracker.userPropertyHandlers.contains(trackHandler)) {
                easyTracker.userPropertyHandlers.add(trackHandler);
            }
        }
        // Tracking is switched on only after every handler has been initialised and registered.
        easyTracker.enabled = true;
        // Send the first open event once
        if (!easyTracker.context.getSharedPreferences("th_easytracker", 0).getBoolean("has_send_first_open_event", false)) {
            // The first-open event is posted 2000 ms later on the main thread's Handler, and only
            // while the has_send_first_open_event preference in th_easytracker is still false.
            new Handler().postDelayed(new FirstOpenEventRunnable(easyTracker), 2000L);
        }

        // Only initialize the components in the main process
        if (getPackageName().equals(ProcessUtils.getProcessName(this))) {
            // The process name matches the package name only in the main process, so secondary
            // processes skip every component started by initComponents.
            initComponents();
            // onCreated is called for each delegate in list order, after initComponents has
            // finished all of its steps.
            for (ApplicationDelegate module : modules) {
                module.onCreated(this);
            }
        }
    }
}
