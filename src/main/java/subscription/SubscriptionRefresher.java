package subscription;

import com.applovin.exoplayer2.b.e0_2;

import license.SubscriptionInfo;

/** Re-checks one subscription with the licence server on a worker thread. */
public class SubscriptionRefresher {
    public final SubscriptionController controller;

    public SubscriptionRefresher(SubscriptionController controller) {
        this.controller = controller;
    }

    public void refresh(SubscriptionInfo subscription) {
        new Thread(new e0_2(27, this, subscription)).start();
    }
}
