package core;

import shared.BaseJobIntentService;

/**
 * Base of the job services that do their work item by item in onHandleWork.
 */
public abstract class IntentWorker extends BaseJobIntentService {
}
