/*
 * Calls Logger2.create for this class once, during static class initialization.
 */
package junk.notification;

import logging.Logger2;

public final class JunkNotificationLogInit {
    static {
        Logger2.create(JunkNotificationLogInit.class);
    }
}
