package callback;

import java.util.HashSet;

import permission.PermissionRequestHelper;

import com.alsato.security.appmanager.ui.activity.AppManagerActivity;
import com.alsato.security.appmanager.ui.presenter.AppManagerPresenter;

/**
 * Result of a runtime permission request made for a pending action. Kind 3: the storage permission
 * asked for before backing up apps; once granted, the chosen packages are backed up.
 */
public final class PermissionResultCallback implements PermissionRequestHelper.MediaListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public PermissionResultCallback(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onResult(boolean granted) {
        AppManagerActivity activity = (AppManagerActivity) target;
        if (granted) {
            ((AppManagerPresenter) activity.getPresenter()).backupApps((HashSet) argument);
        }
    }
}
