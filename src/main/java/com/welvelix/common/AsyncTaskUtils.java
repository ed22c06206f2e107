package com.welvelix.common;

import common.AsyncTaskRunner;

/**
 * Starts AsyncTasks on the shared thread pool: {@code AsyncTaskUtils.execute(task, params)}
 * (inherited from {@link AsyncTaskRunner}).
 */
public class AsyncTaskUtils extends AsyncTaskRunner {
}
