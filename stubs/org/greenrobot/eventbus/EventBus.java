// Stand-in for greenrobot EventBus (org.greenrobot:eventbus). The served jar cannot be used: the
// app installs the default bus through its package-private members (EventBus.r, the builder
// constructor, builder fields a and c) and calls b()/f()/k() for getDefault/isRegistered/register.
// This small bus does the real work: it finds public @Subscribe methods, keeps the registrations,
// and delivers posted events on the thread each method asks for.
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Publish/subscribe bus. register(o) subscribes every public one-argument @Subscribe method of o
 * and its superclasses; post(e) calls the methods whose parameter type accepts e (including its
 * supertypes), in priority order.
 */
public class EventBus {
    private static final String TAG = "EventBus";

    /** The default bus, made by getDefault() or installed once by the app. */
    public static volatile EventBus r;

    /** One subscribed method of one subscriber. */
    static final class Subscription {
        final Object subscriber;
        final Method method;
        final Class<?> eventType;
        final ThreadMode threadMode;
        final int priority;
        volatile boolean active = true;

        Subscription(Object subscriber, Method method, Subscribe subscribe) {
            this.subscriber = subscriber;
            this.method = method;
            this.eventType = method.getParameterTypes()[0];
            this.threadMode = subscribe.threadMode();
            this.priority = subscribe.priority();
        }
    }

    public final EventBusBuilder builder;
    private final Map<Class<?>, CopyOnWriteArrayList<Subscription>> subscriptionsByEventType = new HashMap<>();
    private final Map<Object, List<Class<?>>> typesBySubscriber = new HashMap<>();
    private static final Map<Class<?>, List<Method>> METHOD_CACHE = new ConcurrentHashMap<>();
    private Handler mainHandler;

    public EventBus() {
        this(new EventBusBuilder());
    }

    public EventBus(EventBusBuilder builder) {
        this.builder = builder;
    }

    public static EventBus getDefault() {
        EventBus instance = r;
        if (instance == null) {
            synchronized (EventBus.class) {
                instance = r;
                if (instance == null) {
                    instance = r = new EventBus();
                }
            }
        }
        return instance;
    }

    /** getDefault under its obfuscated name. */
    public static EventBus b() {
        return getDefault();
    }

    public static EventBusBuilder builder() {
        return new EventBusBuilder();
    }

    /** register under its obfuscated name. */
    public void k(Object subscriber) {
        register(subscriber);
    }

    /** isRegistered under its obfuscated name. */
    public boolean f(Object subscriber) {
        return isRegistered(subscriber);
    }

    /** Subscribes the object's @Subscribe methods; an object without any is an error, as in EventBus. */
    public void register(Object subscriber) {
        List<Method> methods = findSubscriberMethods(subscriber.getClass());
        synchronized (this) {
            for (Method method : methods) {
                subscribe(subscriber, method);
            }
        }
    }

    private void subscribe(Object subscriber, Method method) {
        Subscription subscription = new Subscription(subscriber, method, method.getAnnotation(Subscribe.class));
        CopyOnWriteArrayList<Subscription> subscriptions = subscriptionsByEventType.get(subscription.eventType);
        if (subscriptions == null) {
            subscriptions = new CopyOnWriteArrayList<>();
            subscriptionsByEventType.put(subscription.eventType, subscriptions);
        } else {
            for (Subscription existing : subscriptions) {
                if (existing.subscriber == subscriber && existing.method.equals(method)) {
                    throw new EventBusException("Subscriber " + subscriber.getClass() + " already registered to event " + subscription.eventType);
                }
            }
        }
        int position = 0;
        while (position < subscriptions.size() && subscriptions.get(position).priority >= subscription.priority) {
            position++;
        }
        subscriptions.add(position, subscription);
        List<Class<?>> types = typesBySubscriber.get(subscriber);
        if (types == null) {
            types = new ArrayList<>();
            typesBySubscriber.put(subscriber, types);
        }
        types.add(subscription.eventType);
    }

    private static List<Method> findSubscriberMethods(Class<?> subscriberClass) {
        List<Method> cached = METHOD_CACHE.get(subscriberClass);
        if (cached != null) {
            return cached;
        }
        List<Method> methods = new ArrayList<>();
        Set<String> signatures = new LinkedHashSet<>();
        for (Class<?> clazz = subscriberClass; clazz != null; clazz = clazz.getSuperclass()) {
            String name = clazz.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : clazz.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null) {
                    continue;
                }
                int modifiers = method.getModifiers();
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers) || method.getParameterTypes().length != 1) {
                    throw new EventBusException("@Subscribe method " + clazz.getName() + "." + method.getName() + " must be public, non-static and have exactly 1 parameter");
                }
                // An override in a subclass wins over the method it overrides.
                if (signatures.add(method.getName() + ">" + method.getParameterTypes()[0].getName())) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        if (methods.isEmpty()) {
            throw new EventBusException("Subscriber " + subscriberClass + " and its super classes have no public methods with the @Subscribe annotation");
        }
        METHOD_CACHE.put(subscriberClass, methods);
        return methods;
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return typesBySubscriber.containsKey(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        List<Class<?>> types = typesBySubscriber.remove(subscriber);
        if (types == null) {
            Log.w(TAG, "Subscriber to unregister was not registered before: " + subscriber.getClass());
            return;
        }
        for (Class<?> type : types) {
            List<Subscription> subscriptions = subscriptionsByEventType.get(type);
            if (subscriptions == null) {
                continue;
            }
            for (Subscription subscription : subscriptions) {
                if (subscription.subscriber == subscriber) {
                    subscription.active = false;
                    subscriptions.remove(subscription);
                }
            }
        }
    }

    /** Posts the event to every subscription whose event type accepts it. */
    public void post(Object event) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            for (Class<?> type : eventTypesOf(event.getClass())) {
                List<Subscription> subscriptions = subscriptionsByEventType.get(type);
                if (subscriptions != null) {
                    targets.addAll(subscriptions);
                }
            }
        }
        if (targets.isEmpty()) {
            if (builder.a) {
                Log.d(TAG, "No subscribers registered for event " + event.getClass());
            }
            return;
        }
        boolean mainThread = isMainThread();
        for (Subscription subscription : targets) {
            deliver(subscription, event, mainThread);
        }
    }

    private List<Class<?>> eventTypesOf(Class<?> eventClass) {
        List<Class<?>> types = new ArrayList<>();
        if (!builder.eventInheritance) {
            types.add(eventClass);
            return types;
        }
        for (Class<?> clazz = eventClass; clazz != null; clazz = clazz.getSuperclass()) {
            addWithInterfaces(types, clazz);
        }
        return types;
    }

    private static void addWithInterfaces(List<Class<?>> types, Class<?> clazz) {
        if (!types.contains(clazz)) {
            types.add(clazz);
        }
        for (Class<?> iface : clazz.getInterfaces()) {
            addWithInterfaces(types, iface);
        }
    }

    private static boolean isMainThread() {
        return Looper.getMainLooper() != null && Looper.getMainLooper() == Looper.myLooper();
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private void deliver(Subscription subscription, Object event, boolean postedOnMain) {
        switch (subscription.threadMode) {
            case MAIN:
                if (postedOnMain) {
                    invoke(subscription, event);
                } else {
                    mainHandler().post(() -> invoke(subscription, event));
                }
                break;
            case MAIN_ORDERED:
                mainHandler().post(() -> invoke(subscription, event));
                break;
            case BACKGROUND:
                if (postedOnMain) {
                    builder.executorService.execute(() -> invoke(subscription, event));
                } else {
                    invoke(subscription, event);
                }
                break;
            case ASYNC:
                builder.executorService.execute(() -> invoke(subscription, event));
                break;
            case POSTING:
            default:
                invoke(subscription, event);
                break;
        }
    }

    private void invoke(Subscription subscription, Object event) {
        // A subscriber unregistered after the post was queued does not get it.
        if (!subscription.active) {
            return;
        }
        try {
            subscription.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            if (builder.logSubscriberExceptions) {
                Log.e(TAG, "Could not dispatch event: " + event.getClass() + " to subscribing class " + subscription.subscriber.getClass(), e.getCause());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }
}
