// Stand-in for greenrobot EventBus (see org.greenrobot.eventbus.EventBus for why): one index entry.
package org.greenrobot.eventbus.meta;

/** The subscriber class an index entry describes. */
public interface SubscriberInfo {
    Class<?> getSubscriberClass();
}
