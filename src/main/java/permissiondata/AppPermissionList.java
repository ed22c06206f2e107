package permissiondata;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.permission.AppPermission;
import app.permission.PermissionBase;
import app.permission.PermissionGroup;
import app.permission.PermissionGroupSet;
import common.Logger;

/**
 * Reads which installed apps request which permissions (from the package manager). The sensitive
 * permissions are sorted into groups (location, camera, microphone, contacts, SMS, phone, storage,
 * calendar, body sensors). Runs on a background thread.
 */
public class AppPermissionList {
    public static final Logger logger = new Logger("AppPermissionList");
    private static volatile AppPermissionList instance;

    /** The sensitive permission groups, in display order. */
    public static final List<PermissionGroupSet> SENSITIVE_GROUPS = Arrays.asList(
            group(0, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"),
            group(1, "android.permission.CAMERA"),
            group(2, "android.permission.RECORD_AUDIO"),
            group(3, "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.GET_ACCOUNTS"),
            group(4, "android.permission.READ_SMS", "android.permission.SEND_SMS", "android.permission.RECEIVE_SMS", "android.permission.RECEIVE_MMS"),
            group(5, "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG", "android.permission.PROCESS_OUTGOING_CALLS"),
            group(6, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.MANAGE_EXTERNAL_STORAGE"),
            group(7, "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"),
            group(8, "android.permission.BODY_SENSORS"));
    public static final String[] GROUP_NAMES = {"Location", "Camera", "Microphone", "Contacts", "SMS", "Phone", "Storage", "Calendar", "Body sensors"};

    public final Context context;

    private static PermissionGroupSet group(int index, String... codes) {
        return new PermissionGroupSet(new HashSet<>(Arrays.asList(codes)), index);
    }

    private AppPermissionList(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AppPermissionList getInstance(Context context) {
        if (instance == null) {
            synchronized (AppPermissionList.class) {
                if (instance == null) {
                    instance = new AppPermissionList(context);
                }
            }
        }
        return instance;
    }

    public static boolean isSensitive(String code) {
        for (PermissionGroupSet set : SENSITIVE_GROUPS) {
            if (set.permissionCodes.contains(code)) {
                return true;
            }
        }
        return false;
    }

    /** The installed apps other than this one and system apps, with their requested permissions. */
    public List<PackageInfo> getUserPackages() {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> result = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            if (info.applicationInfo == null || context.getPackageName().equals(info.packageName)) {
                continue;
            }
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            result.add(info);
        }
        return result;
    }

    private String labelOf(PackageInfo info) {
        return String.valueOf(info.applicationInfo.loadLabel(context.getPackageManager()));
    }

    private static boolean granted(PackageInfo info, int index) {
        return info.requestedPermissionsFlags != null && index < info.requestedPermissionsFlags.length
                && (info.requestedPermissionsFlags[index] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0;
    }

    /**
     * The apps, sorted by label: each as a row with the app label (code) and package (group);
     * hits counts its granted sensitive permissions, misses the requested but not granted ones.
     */
    public List<PermissionBase> load() {
        List<PermissionBase> rows = new ArrayList<>();
        for (PackageInfo info : getUserPackages()) {
            PermissionBase row = new PermissionBase(labelOf(info), info.packageName);
            String[] requested = info.requestedPermissions;
            if (requested != null) {
                for (int i = 0; i < requested.length; i++) {
                    if (isSensitive(requested[i])) {
                        if (granted(info, i)) {
                            row.hits++;
                        } else {
                            row.misses++;
                        }
                    }
                }
            }
            rows.add(row);
        }
        Collections.sort(rows, new Comparator<PermissionBase>() {
            @Override
            public int compare(PermissionBase a, PermissionBase b) {
                return a.label.compareToIgnoreCase(b.label);
            }
        });
        return rows;
    }

    /** The sensitive permission groups, each with the apps that were granted one of its permissions. */
    public List<PermissionGroup> loadPermissionGroups() {
        List<PermissionGroup> groups = new ArrayList<>();
        for (PermissionGroupSet set : SENSITIVE_GROUPS) {
            groups.add(new PermissionGroup(set.id, GROUP_NAMES[set.id]));
        }
        for (PackageInfo info : getUserPackages()) {
            String[] requested = info.requestedPermissions;
            if (requested == null) {
                continue;
            }
            Set<Integer> added = new HashSet<>();
            for (int i = 0; i < requested.length; i++) {
                if (!granted(info, i)) {
                    continue;
                }
                for (PermissionGroupSet set : SENSITIVE_GROUPS) {
                    if (set.permissionCodes.contains(requested[i]) && added.add(set.id)) {
                        groups.get(set.id).permissions.add(new PermissionBase(labelOf(info), info.packageName));
                    }
                }
            }
        }
        return groups;
    }

    /** The permissions one app requests (sensitive ones first, each with whether it is granted). */
    public List<AppPermission> loadAppPermissions(String packageName) {
        List<AppPermission> sensitive = new ArrayList<>();
        List<AppPermission> normal = new ArrayList<>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            String[] requested = info.requestedPermissions;
            if (requested != null) {
                for (int i = 0; i < requested.length; i++) {
                    boolean isSensitive = isSensitive(requested[i]);
                    AppPermission permission = new AppPermission(requested[i], granted(info, i), isSensitive);
                    (isSensitive ? sensitive : normal).add(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            logger.warn("Package not found: " + packageName);
        }
        sensitive.addAll(normal);
        return sensitive;
    }

    /** The readable label of a permission, or its name when the system has none. */
    public String getPermissionLabel(String code) {
        try {
            PermissionInfo info = context.getPackageManager().getPermissionInfo(code, 0);
            CharSequence label = info.loadLabel(context.getPackageManager());
            if (label != null && label.length() > 0) {
                return label.toString();
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        int dot = code.lastIndexOf('.');
        return dot >= 0 ? code.substring(dot + 1) : code;
    }

    /** Counts the granted sensitive permissions in a list. */
    public static int countGrantedSensitive(List<AppPermission> permissions) {
        int count = 0;
        for (AppPermission p : permissions) {
            if (p.isSensitive && p.isGranted) {
                count++;
            }
        }
        return count;
    }
}
