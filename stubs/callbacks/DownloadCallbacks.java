// Stand-in for the Facebook SDK's model download callbacks (merged), under the name the app's merged dispatcher classes use; only the
// members they call.
package callbacks;

import java.io.File;
import ml.ModelWeights;
import ml.RuleCache;

/** Kind 4: a model's rule file is ready; it is kept for the entry with the loaded weights. */
public class DownloadCallbacks implements download.FileDownloadTask.Callback {
    public final int kind;
    public final Object entry;
    public final Object weights;
    public File ruleFile;

    public DownloadCallbacks(int kind, Object entry, Object weights) {
        this.kind = kind;
        this.entry = entry;
        this.weights = weights;
    }

    @Override
    public void onFileReady(File file) {
        if (kind == 4 && entry instanceof RuleCache.Entry && weights instanceof ModelWeights && file.exists()) {
            ruleFile = file;
        }
    }
}
