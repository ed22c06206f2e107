package lib.common.core.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * The app's Firebase push service: the data of each push message goes to {@link PushHelper} (and
 * from there to the message handler MainApplication installs), each new token to its store.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        PushHelper.logger.debug("==> onMessageReceived, from: " + message.getFrom());
        boolean handled = PushHelper.getInstance(this).handleMessage(message.getData());
        PushHelper.logger.debug("Push message handled: " + handled);
    }

    @Override
    public void onNewToken(String token) {
        PushHelper.getInstance(this).onTokenReceived(token);
    }
}
