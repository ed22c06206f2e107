package toolbar;

import android.content.Context;
import android.content.Intent;

import androidx.constraintlayout.core.state.DispatchingCallback;

import com.alsato.security.toolbar.service.ToolbarService;

import common.Logger;
import lib.app.core.toolbar.ToolbarHelper;
import service.ServiceStarter;

/** The notification toolbar at application level: starts its service when the toolbar is enabled. */
public class ToolbarController {
    public static final Logger log = new Logger("ToolbarController");
    private static volatile ToolbarController instance;

    public final Context context;

    private ToolbarController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ToolbarController getInstance(Context context) {
        if (instance == null) {
            synchronized (ToolbarController.class) {
                if (instance == null) {
                    instance = new ToolbarController(context);
                }
            }
        }
        return instance;
    }

    /** Starts the toolbar service in the foreground if the toolbar is enabled; returns whether it tried. */
    public boolean startToolbarIfEnabled() {
        if (!ToolbarHelper.isToolbarEnabled(context)) {
            log.debug("Toolbar is disabled, not starting it");
            return false;
        }
        ServiceStarter.getInstance(context).startService(new Intent(context, ToolbarService.class), true, new DispatchingCallback(18));
        return true;
    }
}
