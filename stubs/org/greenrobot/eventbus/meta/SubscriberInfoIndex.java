// Stand-in for greenrobot EventBus (see org.greenrobot.eventbus.EventBus for why): a generated index.
package org.greenrobot.eventbus.meta;

/** Precomputed subscriber tables; null for a class means "find its methods by reflection". */
public interface SubscriberInfoIndex {
    SubscriberInfo getSubscriberInfo(Class<?> subscriberClass);
}
