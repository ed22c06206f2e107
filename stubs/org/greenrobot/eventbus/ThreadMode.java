// Stand-in for greenrobot EventBus (org.greenrobot:eventbus): the app sets EventBus's package-private
// internals (EventBus.r, new EventBus(builder), builder.a/.c), so the served jar cannot be used.
package org.greenrobot.eventbus;

/** The thread a subscriber method is called on. */
public enum ThreadMode {
    /** The posting thread. */
    POSTING,
    /** The main thread: directly when posted there, else queued to it. */
    MAIN,
    /** Always queued to the main thread, after the post returns. */
    MAIN_ORDERED,
    /** A background thread: the posting thread unless that is the main thread. */
    BACKGROUND,
    /** Always a separate background thread. */
    ASYNC
}
