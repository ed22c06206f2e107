package permission;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionGuideActivity;

import logging.Logger2;

/**
 * Checks and requests runtime permissions for a screen. A request goes through a small headless
 * fragment added to the screen's activity, which receives the system result and tells the
 * {@link MediaListener} whether all permissions were granted. With showGuide, permissions the user
 * denied for good lead to the runtime permission guide, which opens this app's settings page.
 * Between {@link #init()} (or register/attach)
 * and {@link #destroy()} (or unregister/release) results are delivered; after destroy they are
 * dropped.
 */
public class PermissionRequestHelper {
    public static final Logger2 LOG = Logger2.create(PermissionRequestHelper.class);
    static final String FRAGMENT_TAG = "permission_request_helper";

    /** Told whether all requested permissions are granted (override any one of the methods). */
    public interface MediaListener {
        default void onResult(boolean granted) {
            onLoadingChanged(granted);
        }

        default void onLoadingChanged(boolean granted) {
            onLoadingStateChanged(granted);
        }

        default void onLoadingStateChanged(boolean granted) {
        }
    }

    public final Context context;
    /** The feature the permissions are for (a string resource), shown by the system guide. */
    public final int titleResId;
    public volatile boolean registered;

    public PermissionRequestHelper(Context context, int titleResId) {
        this.context = context;
        this.titleResId = titleResId;
    }

    public void init() {
        registered = true;
    }

    public void register() {
        init();
    }

    public void attach() {
        init();
    }

    public void destroy() {
        registered = false;
        RequestFragment fragment = findFragment(false);
        if (fragment != null) {
            fragment.clearRequestsOf(this);
        }
    }

    public void unregister() {
        destroy();
    }

    public void release() {
        destroy();
    }

    public boolean hasPermissions(String[] permissions) {
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean isPermissionGranted(String[] permissions) {
        return hasPermissions(permissions);
    }

    public boolean isGranted(String[] permissions) {
        return hasPermissions(permissions);
    }

    public void requestPermissions(String[] permissions, MediaListener listener) {
        requestPermissions(permissions, listener, false);
    }

    /** Requests the missing permissions; listener hears true only when all are granted. */
    public void requestPermissions(String[] permissions, MediaListener listener, boolean showGuide) {
        if (hasPermissions(permissions)) {
            if (listener != null) {
                listener.onResult(true);
            }
            return;
        }
        RequestFragment fragment = findFragment(true);
        if (fragment == null) {
            LOG.error("No activity to request permissions from", null);
            if (listener != null) {
                listener.onResult(false);
            }
            return;
        }
        registered = true;
        fragment.request(this, permissions, listener, showGuide);
    }

    private RequestFragment findFragment(boolean create) {
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment found = manager.findFragmentByTag(FRAGMENT_TAG);
        if (found instanceof RequestFragment) {
            return (RequestFragment) found;
        }
        if (!create || manager.isStateSaved()) {
            return null;
        }
        RequestFragment fragment = new RequestFragment();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        return fragment;
    }

    static FragmentActivity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof FragmentActivity) {
                return (FragmentActivity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** The headless fragment that asks the system and routes each result to its request. */
    public static class RequestFragment extends Fragment {
        private final Map<Integer, Pending> pending = new HashMap<>();
        private int nextCode = 1;

        static final class Pending {
            final PermissionRequestHelper helper;
            final String[] permissions;
            final MediaListener listener;
            final boolean showGuide;

            Pending(PermissionRequestHelper helper, String[] permissions, MediaListener listener, boolean showGuide) {
                this.helper = helper;
                this.permissions = permissions;
                this.listener = listener;
                this.showGuide = showGuide;
            }
        }

        void request(PermissionRequestHelper helper, String[] permissions, MediaListener listener, boolean showGuide) {
            int code = nextCode++ & 0xff;
            pending.put(code, new Pending(helper, permissions, listener, showGuide));
            requestPermissions(permissions, code);
        }

        void clearRequestsOf(PermissionRequestHelper helper) {
            pending.values().removeIf(p -> p.helper == helper);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Pending request = pending.remove(requestCode);
            if (request == null || !request.helper.registered) {
                return;
            }
            boolean granted = grantResults.length > 0;
            boolean deniedForGood = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    if (!shouldShowRequestPermissionRationale(permissions[i])) {
                        deniedForGood = true;
                    }
                }
            }
            if (!granted && deniedForGood && request.showGuide && getActivity() != null) {
                RuntimePermissionGuideActivity.show(getActivity(), request.helper.titleResId, request.permissions);
            }
            if (request.listener != null) {
                request.listener.onResult(granted);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }
    }
}
