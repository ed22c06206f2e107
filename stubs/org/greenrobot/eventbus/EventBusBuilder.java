// Stand-in for greenrobot EventBus (org.greenrobot:eventbus; see EventBus.java for why).
package org.greenrobot.eventbus;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Settings of a bus, with the fields the app sets: a whether to log posts nobody receives, c the
 * generated subscriber indexes (SubscriberInfoIndex; kept only: this bus finds the
 * @Subscribe methods by reflection, which gives the same methods).
 */
public class EventBusBuilder {
    public boolean a = true;
    public boolean logSubscriberExceptions = true;
    public boolean eventInheritance = true;
    public List<Object> c;
    public ExecutorService executorService = Executors.newCachedThreadPool();

    public EventBusBuilder logSubscriberExceptions(boolean log) {
        this.logSubscriberExceptions = log;
        return this;
    }

    public EventBus build() {
        return new EventBus(this);
    }
}
