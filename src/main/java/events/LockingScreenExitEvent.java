package events;

/**
 * Posted on the event bus when the lock screen over an app is passed.
 */
public final class LockingScreenExitEvent {
    public final String packageName;

    public LockingScreenExitEvent(String packageName) {
        this.packageName = packageName;
    }
}
