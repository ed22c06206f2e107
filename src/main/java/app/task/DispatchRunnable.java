/*
 * Carries one of several deferred jobs as a Runnable. The id chooses the branch in run, and the
 * target and two argument slots are cast back to that branch's types. Most branches forward to an
 * SDK repository, a config consumer, a metric dispatcher or a task executor. Branch 1 scans the
 * backup folder for APK files, builds BackupApk entries, splits them into installed and
 * not-installed groups, and posts the groups to the presenter's handler. Any other id binds a
 * foreground service start, and starts the service directly if binding throws.
 */
package app.task;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.backup.ApkFileFilter;
import app.backup.BackupApkComparator;
import app.backup.BackupController;
import contract.AppBackupManagerView;
import util.DataFormatter;
import app.common.FileHelper;
import format.FileSizeFormatter;
import service.ServiceStarter;
import app.common.ServiceStarterCallback;
import app.config.ConfigGetter;
import config.ConfigResult;
import common.AsyncTaskRunner;
import app.executor.TaskScheduler;
import itemgroup.AppPermissionGroup;
import common.Logger;
import app.metrics.Metric;
import app.metrics.ProcessState;
import app.metrics.RequestMetric;
import app.timing.TimerLogger;
import app.transport.MetricDispatcher;

import com.applovin.exoplayer2.b.f0_2;
import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.impl.c_2;
import com.alsato.security.antivirus.R;
import com.alsato.security.appmanager.model.BackupApk;
import com.alsato.security.appmanager.model.EmptyBackupApkViewModel;
import com.alsato.security.appmanager.ui.presenter.AppBackupManagerPresenter;
import com.google.android.gms.common.util.BiConsumer;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public final class DispatchRunnable implements Runnable {

    public final int id;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public DispatchRunnable(Object target, Object firstArg, Object secondArg, int id) {
        this.id = id;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * This overload stores its String in secondArg, which matches cases 0, 4 and 5, where run
     * casts second to String.
     */
    public DispatchRunnable(Object target, String secondArg, Object firstArg, int id) {
        this.id = id;
        this.target = target;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

    @Override
    public final void run() {
        int id = this.id;
        Object second = this.secondArg;
        Object first = this.firstArg;
        Object target = this.target;

        switch (id) {
            case 5:
                SmaatoSdkRepository.l((SmaatoSdkRepository)target, (String)second, (Consumer)first);
                return;
            case 4:
                BiConsumer biConsumer = (BiConsumer) target;
                String key = (String) second;
                ConfigResult configResult = (ConfigResult) first;
                Pattern pattern = ConfigGetter.pattern;
                // The key and the config result are handed to the consumer together as a pair.
                biConsumer.accept(key, configResult);
                return;
            case 3: {
                MetricDispatcher dispatcher = (MetricDispatcher)target;
                RequestMetric message = (RequestMetric)first;
                ProcessState data = (ProcessState) second;
                TimerLogger logger = MetricDispatcher.logger;
                Metric.Builder builder = Metric.newBuilder();
                // copyOnWrite runs before builder.instance is written, because the builder must
                // hold its own copy of the message before it is changed; the builder is then
                // dispatched with the process state.
                builder.copyOnWrite();
                Metric.setRequestMetric(builder.instance, message);
                dispatcher.dispatch(builder, data);
                return;
            }
            case 2: {
                AsyncTaskRunner task = (AsyncTaskRunner)target;
                Runnable runnable = (Runnable)first;
                TaskScheduler.Listener listener = (TaskScheduler.Listener) second;
                // The runnable and listener are wrapped in f0_2 with code 15, and that wrapper,
                // not the raw runnable, goes to the task's executor.
                f0_2 switchRunnable = new f0_2(15, runnable, listener);
                task.executor.execute(switchRunnable);
                return;
            }
            case 1: {
                AppBackupManagerPresenter presenter = (AppBackupManagerPresenter)target;
                BackupController provider = (BackupController)first;
                AppBackupManagerView view = (AppBackupManagerView)second;

                Context context = provider.context;
                PackageManager packageManager = context.getPackageManager();

                List<BackupApk> backupApks = new ArrayList<>();
                String backupApkFolderPath = BackupController.getBackupFolderPath();
                // The folder is created before it is listed; listFiles can still return null, and
                // the null check below skips the scan in that case.
                FileHelper.makeDirs(new File(backupApkFolderPath));

                File folder = new File(backupApkFolderPath);
                // Only files accepted by ApkFileFilter are listed, and the isFile check then drops
                // anything that is not a regular file.
                File[] files = folder.listFiles(new ApkFileFilter());
                if (files != null) {
                    for (File file : files) {
                        if (file.isFile()) {
                            String fileName = file.getName();

                            // When getApkInfo returns null, the else branch uses the unknown
                            // string for the name, path and label, and sets state -1.
                            DataFormatter.ApkInfo appInfo = DataFormatter.getApkInfo(packageManager, file);

                            BackupApk backupApk;
                            if (appInfo != null) {
                                // The path is rebuilt from the folder path and the file name; with
                                // "/" as the separator, folder "backup" and "a.apk" give
                                // "backup/a.apk".
                                backupApk = new BackupApk(appInfo.name,
                                        backupApkFolderPath + File.separator + fileName, file.lastModified());
                                String appLabel = appInfo.label;
                                if (TextUtils.isEmpty(appLabel)) {
                                    appLabel = context.getString(R.string.unknown);
                                }
                                backupApk.label = appLabel;
                                // 0 = installed, 1 = not installed
                                PackageManager installedPackageManager = context.getPackageManager();
                                int installState;
                                if (installedPackageManager != null) {
                                    try {
                                        // A NameNotFoundException marks the package as not
                                        // installed (1); a returned PackageInfo marks it installed
                                        // (0).
                                        installState = installedPackageManager.getPackageInfo(appInfo.packageName, 0) != null ? 0 : -1;
                                    } catch (PackageManager.NameNotFoundException e) {
                                        installState = 1;
                                    }
                                } else {
                                    installState = 1;
                                }
                                backupApk.installState = installState;
                            } else {
                                backupApk = new BackupApk(context.getString(R.string.unknown)
                                        , context.getString(R.string.unknown)
                                        , file.lastModified());
                                backupApk.label = context.getString(R.string.unknown);
                                backupApk.installState = -1;
                            }

                            // The size text comes from FileSizeFormatter, with 1 as its first
                            // argument and the file's byte length.
                            backupApk.sizeText = FileSizeFormatter.format(1, file.length());

                            backupApks.add(backupApk);
                        }
                    }

                    // Sorting happens before grouping, and the grouping loop keeps list order, so
                    // each group follows BackupApkComparator(0)'s order.
                    Collections.sort(backupApks, new BackupApkComparator(0));
                }

                AppPermissionGroup<BackupApk> groupInstalled =
                        new AppPermissionGroup<>("installed_apk", new ArrayList<>());
                AppPermissionGroup<BackupApk> groupNotInstalled =
                        new AppPermissionGroup<>("notInstalled_apk", new ArrayList<>());

                Context context1 = view.getContext();

                List<BackupApk> installedList = groupInstalled.items;
                List<BackupApk> notInstalledList = groupNotInstalled.items;

                for (BackupApk backupApk : backupApks) {
                    // Only states 0 and 1 are placed in a group; an entry with -1, such as one
                    // without APK info, joins neither group.
                    switch (backupApk.installState) {
                        case 0: {
                            installedList.add(backupApk);
                            break;
                        }
                        case 1: {
                            notInstalledList.add(backupApk);
                            break;
                        }
                    }
                }

                // A group that reports no items gets one EmptyBackupApkViewModel placeholder with
                // the empty-backup message, tagged with that group's state.
                if (groupInstalled.getItemCount() <= 0) {
                    BackupApk backupApk = new EmptyBackupApkViewModel(context1.getString(R.string.comment_backup_empty));
                    backupApk.installState = 0;
                    installedList.add(backupApk);
                }
                if (groupNotInstalled.getItemCount() <= 0) {
                    BackupApk backupApk = new EmptyBackupApkViewModel(context1.getString(R.string.comment_backup_empty));
                    backupApk.installState = 1;
                    notInstalledList.add(backupApk);
                }

                // The installed group is added first and the not-installed group second, and the
                // groups are posted in that order.
                ArrayList<AppPermissionGroup<BackupApk>> groups = new ArrayList<>();
                groups.add(groupInstalled);
                groups.add(groupNotInstalled);

                // The finished groups reach the presenter only through presenter.handler, wrapped
                // in another DispatchRunnable class with code 7.
                presenter.handler.post(new androidx.constraintlayout.motion.widget.DispatchRunnable(7, presenter, groups));

                return;
            }
            case 0:
                c_2.a((AdCallback)target, (Ad)first, (String)second);
                return;

            // Any id not matched above, including negative ids, takes this service-start path.
            default:
                ServiceStarter starter = (ServiceStarter)target;
                Intent intent = (Intent)first;
                ServiceStarter.Callback listener = (ServiceStarter.Callback) second;

                Context context = starter.context;
                Logger log = ServiceStarter.logger;
                log.debug("==> doStartForegroundService, enter bind service action");
                try {
                    ServiceStarter.StartConnection connection =
                            new ServiceStarter.StartConnection(context, intent, new ServiceStarterCallback(listener));
                    // Binds with BIND_AUTO_CREATE, and StartConnection receives the listener
                    // wrapped in ServiceStarterCallback.
                    context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                } catch (Exception e) {
                    log.error(null, e);
                    // If binding throws, the service is started directly and the listener is told
                    // true at once.
                    ContextCompat.startForegroundService(context, intent);
                    listener.onComplete(true);
                }
        }
    }
}
