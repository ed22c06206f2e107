package lib.common.core.push;

import com.google.android.gms.tasks.OnFailureListener;

/** Logs a failed push token request. */
public class PushTokenFailureListener implements OnFailureListener {
    public final PushHelper pushHelper;

    public PushTokenFailureListener(PushHelper pushHelper) {
        this.pushHelper = pushHelper;
    }

    @Override
    public void onFailure(Exception e) {
        PushHelper.logger.error("Push token request failed", e);
    }
}
