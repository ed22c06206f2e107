/*
 * Packs up to three objects and an integer type into a Runnable, so that one class can carry
 * several unrelated deferred actions. run casts the objects according to the type and performs the
 * matching action, so callers must pass exactly the types that case expects or a
 * ClassCastException follows. Type 0 hands a list and set of items to the junk scan view. Type 1
 * shows traffic data and clears the presenter's scanning flag, type 2 runs an audio decode, and
 * type 4 hands a runnable to a queue's executor. Type 3, type 5 and any other value forward their
 * arguments to library calls.
 */
package app.tasks;

import android.content.UriPermission;
import android.os.Build;

import androidx.core.util.Pair;

import mediautil.AudioConstants;

import audio.AudioDecoder;

import helper.AppDiaryHelper;

import app.input.InputBuffer;

import logging.Logger2;

import app.output.OutputBuffer;

import app.queue.TaskQueue;
import app.queue.TaskRunner;

import app.scanview.ItemsResultView;

import contract.NetworkTrafficView;

import com.alsato.security.junkclean.ui.presenter.ScanJunkPresenter;
import com.alsato.security.networktraffic.ui.presenter.NetworkTrafficMainPresenter$ResultListener;
import com.google.android.exoplayer2.drm.e_2;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.fi.NullableSupplier;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of several deferred actions, chosen by the task type.
 */
public final class BackgroundTask implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * The arguments are stored as target, payload and extra in that order, while the type comes
     * last.
     */
    public BackgroundTask(Object element1, Object element2, Object element3, int type) {
        taskType = type;
        target = element1;
        payload = element2;
        extra = element3;
    }

    @Override
    public final void run() {
        int type = taskType;
        Object obj3 = extra;
        Object obj2 = payload;
        Object obj1 = target;
        switch ((type)) {
            case 0:
                ScanJunkPresenter scanJunkPresenter = (ScanJunkPresenter) obj1;
                List apkItems = (List) obj2;
                Set selectedApkFiles = (Set) obj3;
                Logger2 presenterLogger = ScanJunkPresenter.logger;

                ItemsResultView view = (ItemsResultView) scanJunkPresenter.view;
                // A presenter without a view drops the results.
                if (view == null) {
                    return;
                }

                view.showItems(apkItems, selectedApkFiles);

                // Whether the data under the Android/data directory can be reached
                boolean hasDataDirAccess = false;
                // On Android 13 and later the check uses usage access, and on 11 and 12 it looks
                // for a persisted URI grant. Below 11 the flag stays false, but it is not
                // consulted there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    hasDataDirAccess = AppDiaryHelper.isUsageAccessGranted(view.getContext());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Access needs a persisted grant on the Android/data tree
                    List<UriPermission> grantedUriPermissions = view.getContext().getContentResolver().getPersistedUriPermissions();
                    for (UriPermission up : grantedUriPermissions) {
                        String uri = up.getUri().toString();
                        if ("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata".equals(uri)) {
                            hasDataDirAccess = true;
                            break;
                        }
                    }
                }

                // From Android 11 on, missing access only hides the progress indicator. With
                // access, or below Android 11, clearItems is called instead.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !hasDataDirAccess)) {
                    view.hideProgress();
                } else {
                    view.clearItems();
                }
                return;
            case 1:
                NetworkTrafficMainPresenter$ResultListener resultListener = (NetworkTrafficMainPresenter$ResultListener) obj1;
                NetworkTrafficView networkTrafficView = (NetworkTrafficView) obj2;
                Pair pair = (Pair) obj3;

                networkTrafficView.showTrafficData(pair);
                // The presenter's scanning flag is reset only after the data has been handed to
                // the view.
                resultListener.this$0.isScanning = false;
                return;
            case 2:
                AudioDecoder.AudioDecoderHolder audioDecoderHolder = (AudioDecoder.AudioDecoderHolder) obj1;
                InputBuffer inputBuffer2 = (InputBuffer) obj2;
                OutputBuffer outputBuffer2 = (OutputBuffer) obj3;

                int audioValue = AudioConstants.VALUE;
                AudioDecoder decoder3 = audioDecoderHolder.decoder;
                // prepare runs before decode on the holder's decoder each time this case runs.
                decoder3.prepare();
                decoder3.decode(inputBuffer2, outputBuffer2);
                return;
            case 3:
                e_2.a_2 drmSessionCallback = (e_2.a_2) obj1;
                e_2 drmListener = (e_2) obj2;
                Exception error = (Exception) obj3;
                drmListener.C(drmSessionCallback.a, drmSessionCallback.b, error);
                return;
            case 4:
                TaskQueue mutexQueue = (TaskQueue) obj1;
                Runnable r = (Runnable) obj2;
                TaskRunner.Task currentTask = (TaskRunner.Task) obj3;
                // Runs the wrapped task on the queue's executor
                androidx.profileinstaller.ValuePairRunnable wrapped = new androidx.profileinstaller.ValuePairRunnable(12, r, currentTask);
                mutexQueue.executor.execute(wrapped);
                return;
            case 5:
                Threads.d((AtomicReference) obj1, (NullableSupplier) obj2, (CountDownLatch) obj3);
                return;
            default:
                // Every type outside 0 to 5 lands here, so an unrecognized type has its objects
                // cast as for this notification case.
                EventListenerNotifications notifications = (EventListenerNotifications) obj1;
                EventListenerNotifications.e((EventListener) obj2, notifications, (Throwable) obj3);
        }
    }
}
