package androidx.core.content.res;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import app.filecategory.CategoryListView;
import app.permission.PermissionBase;
import app.permission2.DefaultPermissionHelper;
import app.permission2.MiuiPermissionHelper;
import app.permission2.OppoPermissionHelper;

import com.alsato.security.permissionmanager.ui.persenter.PermissionManagerAppPresenter;

/**
 * Merged runnable of the app (group a, with an argument). Kind 10: the loaded list of apps and
 * their permissions goes to the permission manager's list (on the main thread). Kinds 18, 19 and
 * 20: a phone-specific permission helper (MIUI background running, OPPO and default auto start)
 * opens the system page of this app, where that permission is changed.
 */
public final class PermissionPageRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public PermissionPageRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10: {
                PermissionManagerAppPresenter presenter = (PermissionManagerAppPresenter) target;
                List<PermissionBase> list = (List<PermissionBase>) argument;
                CategoryListView view = (CategoryListView) presenter.attachedView;
                if (view != null) {
                    view.setRefreshing(false);
                    view.showCategories(list);
                }
                return;
            }
            case 18: {
                openAppDetails((Activity) argument);
                MiuiPermissionHelper.logger.debug("Open app details for background running");
                return;
            }
            case 19: {
                openAppDetails((Activity) argument);
                OppoPermissionHelper.logger.debug("Open app details for auto start");
                return;
            }
            default: {
                openAppDetails((Activity) argument);
                DefaultPermissionHelper.logger.debug("Open app details for auto start");
                return;
            }
        }
    }

    /**
     * The system "App info" page of this app; a phone without it is only logged.
     */
    public static void openAppDetails(Activity activity) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DefaultPermissionHelper.logger.error(null, e);
        }
    }
}
