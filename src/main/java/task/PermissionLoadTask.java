package task;

import com.alsato.security.antivirus.R;
import com.alsato.security.permissionmanager.model.AppPermissionViewModel;
import com.alsato.security.permissionmanager.model.EmptyAppPermissionViewModel;
import com.alsato.security.permissionmanager.ui.persenter.AppPermissionsPresenter;

import java.util.ArrayList;
import java.util.List;

import app.filecategory.FileCategoryView;
import app.permission.AppPermission;
import itemgroup.AppPermissionGroup;
import permissiondata.AppPermissionList;

/**
 * Loads one app's permissions (on its own thread) and hands them to the screen on the presenter's
 * handler: the sensitive and the other permissions as two groups (a placeholder row when a group is
 * empty), with the number of granted sensitive permissions.
 */
public class PermissionLoadTask implements Runnable {
    public final int kind;
    public final String packageName;
    public final AppPermissionsPresenter presenter;
    public final AppPermissionList list;
    public final FileCategoryView view;

    public PermissionLoadTask(int kind, String packageName, AppPermissionsPresenter presenter, AppPermissionList list, FileCategoryView view) {
        this.kind = kind;
        this.packageName = packageName;
        this.presenter = presenter;
        this.list = list;
        this.view = view;
    }

    @Override
    public void run() {
        List<AppPermission> permissions = list.loadAppPermissions(packageName);
        final int grantedSensitive = AppPermissionList.countGrantedSensitive(permissions);
        List<AppPermissionViewModel> sensitive = new ArrayList<>();
        List<AppPermissionViewModel> normal = new ArrayList<>();
        for (AppPermission permission : permissions) {
            AppPermissionViewModel model = new AppPermissionViewModel(permission, list.getPermissionLabel(permission.permissionCode));
            (permission.isSensitive ? sensitive : normal).add(model);
        }
        if (sensitive.isEmpty()) {
            sensitive.add(new EmptyAppPermissionViewModel(list.context.getString(R.string.comment_permission_empty_sensitive), true));
        }
        if (normal.isEmpty()) {
            normal.add(new EmptyAppPermissionViewModel(list.context.getString(R.string.comment_permission_empty_normal), false));
        }
        final List<AppPermissionGroup<AppPermissionViewModel>> groups = new ArrayList<>();
        groups.add(new AppPermissionGroup<>("sensitive_permission", sensitive));
        groups.add(new AppPermissionGroup<>("normal_permission", normal));
        presenter.handler.post(new Runnable() {
            @Override
            public void run() {
                view.showItemsByCategory(grantedSensitive, groups);
            }
        });
    }
}
