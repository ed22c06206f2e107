package guard;

import safety.SafeInvoker;

/**
 * The feature guard under its other name: the static methods of {@link SafeInvoker}
 * (isObjectDisabled, isCrashing, handleThrowable ...).
 */
public final class CrashGuard extends SafeInvoker {

    private CrashGuard() {
    }
}
