package lib.app.core;

import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * The app's subscriber index for the event bus. It lists no precomputed subscriber tables (none
 * is generated in this build), so for every class it answers null and the bus finds the
 * {@code @Subscribe} methods by reflection.
 */
public class AppEventBusIndex implements SubscriberInfoIndex {

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        return null;
    }
}
