/*
 * Holds one shared Logger2, created by Logger2.create for this class.
 */
package junk.notification;

import logging.Logger2;

public final class NotificationLog {
  public static final Logger2 log = Logger2.create(NotificationLog.class);
}
