/*
 * Base Android service whose bind and start calls both post the same main-thread task, built from
 * the incoming intent, and then return the subclass's binder or the default start result.
 */
package app.storage;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.applovin.exoplayer2.b.e0_2;
import com.alsato.security.toolbar.service.ToolbarService;

public abstract class ToolbarServiceBase extends Service {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Bound to the main looper, so posted tasks run on the UI thread whatever thread called in.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @NonNull
    public abstract ToolbarService.ToolbarBinder getToolbarService();

    @Override
    public final IBinder onBind(Intent intent) {
        // The binder is returned at once; the posted task runs later.
        mainHandler.post(new e0_2(26, this, intent));
        return getToolbarService();
    }

    @CallSuper
    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        mainHandler.post(new e0_2(26, this, intent));
        return super.onStartCommand(intent, flags, startId);
    }

    public abstract static class ServiceBinder extends Binder {
        public abstract ToolbarService getService();
    }

}
