package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingResult;

/**
 * The billing client's connection to the Play billing service. It tells {@link #listener} when
 * the service is bound; once the client ends the connection ({@link #disconnected}, listener
 * cleared under {@link #lock}) it reports nothing more.
 */
public class BillingServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public BillingSetupListener listener;
    public boolean disconnected;

    public BillingServiceConnection(BillingSetupListener listener) {
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        BillingSetupListener target;
        synchronized (lock) {
            target = disconnected ? null : listener;
        }
        if (target != null) {
            target.onBillingSetupFinished(new BillingResult(0, ""));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (lock) {
            listener = null;
            disconnected = true;
        }
    }
}
