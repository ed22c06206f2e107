package androidx.core.app;

/**
 * The app's base of background job services (a JobIntentService).
 */
public abstract class ThinkJobIntentService extends JobIntentService {
}
