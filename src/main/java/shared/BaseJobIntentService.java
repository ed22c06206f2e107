package shared;

import androidx.core.app.JobIntentService;

/**
 * Base of the app's maintenance job services.
 */
public abstract class BaseJobIntentService extends JobIntentService {
}
