package lib.common.core.push;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Takes the push token once the token request finishes successfully. */
public class PushTokenCompleteListener implements OnCompleteListener<String> {
    public final PushHelper pushHelper;

    public PushTokenCompleteListener(PushHelper pushHelper) {
        this.pushHelper = pushHelper;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            pushHelper.onTokenReceived(task.getResult());
        } else {
            PushHelper.logger.warn("Fail to get push token");
        }
    }
}
