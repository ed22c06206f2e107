package emptyfolderscan;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Runs when the last document-tree walk ends: adds the folders found there to the results and
 * shuts the pool down, which ends the task's wait.
 */
public final class ResultCollector implements Runnable {
    public final List results;
    public final List foundFolders;
    public final ExecutorService executorService;

    public ResultCollector(List results, List foundFolders, ExecutorService executorService) {
        this.results = results;
        this.foundFolders = foundFolders;
        this.executorService = executorService;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        synchronized (foundFolders) {
            results.addAll(foundFolders);
        }
        executorService.shutdown();
    }
}
