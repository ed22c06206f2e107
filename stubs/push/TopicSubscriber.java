// Stand-in for the push library's topic subscriber (renamed push.TopicSubscriber), whose logger the topic (un)subscribe callbacks write to.
package push;

import common.Logger;

/** Subscribes the device to push topics; its log and the sync after auto-init are used from outside. */
public class TopicSubscriber {
    public static final Logger log = new Logger("TopicSubscriber");

    /**
     * Sends the topic (un)subscriptions still waiting for the push server. This stand-in talks to no
     * server and keeps no waiting operations, so there is never anything to send.
     */
    public void syncIfNeeded() {
        log.debug("syncIfNeeded: no pending topic operations");
    }
}
