/*
 * Reports whether the device is usable as unlocked, and offers one lazily created shared instance.
 */
package app.lock;

import android.app.KeyguardManager;
import android.content.Context;

import util.DataFormatter;

import logging.Logger2;

public final class LockScreenHelper {
   public static final Logger2 logger = Logger2.forClass(LockScreenHelper.class);
   public static volatile LockScreenHelper sInstance;

   /**
    * Returns true only when the keyguard is not locked and DataFormatter.isRestricted(false) is
    * false; a missing KeyguardManager counts as unlocked.
    */
   public static boolean isDeviceUnlocked(Context context) {
      KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
      return (keyguardManager == null ? true : !keyguardManager.isKeyguardLocked()) && !DataFormatter.isRestricted(false);
   }

   /**
    * Uses double-checked locking, so at most one instance is created; the volatile field makes it
    * visible to other threads.
    */
   public static LockScreenHelper getInstance() {
      if(sInstance == null) {
         synchronized(LockScreenHelper.class) {
            if(sInstance == null) {
               LockScreenHelper helper = new LockScreenHelper();
               sInstance = helper;
            }
         }
      }

      return sInstance;
   }
}
