/*
 * Runnable that runs one of three jobs, picked by an int type, on four untyped objects. Type 0
 * removes recycle-bin entries. For each entry it deletes the file, then the bin record, and
 * reports an (entry, success) pair to a consumer. It runs a completion callback once every entry
 * is done. Type 1 and every other type forward their cast objects to single calls on other
 * classes.
 */
package screenshot.cleanup;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import recyclebin.CleanFileEntry;
import storage.RecycleBinPaths;

import java.io.File;
import java.util.List;

import uf.y0_2;

import vg.n_2;
import vg.q_2;
import vg.t_2;
import vg.v_2;

public final class ScreenshotFileTask implements Runnable {

    /**
     * Selects the switch branch in run. The four Object fields are cast there to whatever that
     * branch expects, so a caller must pass matching types or run throws ClassCastException.
     */
    public final int type;
    public final Object data;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public ScreenshotFileTask(Object data, Object arg1, Object arg2, Object arg3, int type) {
        this.type = type;
        this.data = data;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object data = this.data;

        switch (type) {
            case 0:
                ScreenshotCleaner cleaner = (ScreenshotCleaner) data;
                List<CleanFileEntry> cleanFileEntries = (List<CleanFileEntry>) arg1;
                Consumer<Pair<CleanFileEntry, Boolean>> resultConsumer =
                        (Consumer<Pair<CleanFileEntry, Boolean>>) arg2;
                Runnable onCompleted = (Runnable) arg3;

                for (CleanFileEntry entry : cleanFileEntries) {
                    boolean deleteSuccess;
                    // Each file is looked up by entry.fileName inside the recycle-bin directory,
                    // not at the entry's original path.
                    File file = new File(RecycleBinPaths.getRecycleBinDir(cleaner.context), entry.fileName);
                    // A missing file counts as already gone, so only the record is removed. If the
                    // file exists but cannot be deleted, the record is kept and false is reported.
                    if (file.exists()) {
                        boolean deleted = file.delete();
                        if (deleted) {
                            deleteSuccess = cleaner.recycleBinManager
                                    .deleteRecycleItem(entry);
                        } else {
                            deleteSuccess = false;
                        }
                    } else {
                        deleteSuccess = cleaner.recycleBinManager
                                .deleteRecycleItem(entry);
                    }
                    resultConsumer.accept(new Pair<>(entry, deleteSuccess));
                }

                // Runs on the same thread after every entry has been reported; an empty list
                // reports nothing and still completes.
                onCompleted.run();
                break;
            // Unpacks the pair's first and second and passes them, with arg2 and arg3, to a single
            // call.
            case 1:
                y0_2.a_2 entry = (y0_2.a_2) data;
                android.util.Pair<Integer, t_2.b> integerAPair =
                        (android.util.Pair<Integer, t_2.b>) arg1;
                n_2 device = (n_2) arg2;
                q_2 settings = (q_2) arg3;
                entry.this$0.h.x(integerAPair.first, integerAPair.second,
                        device, settings);
                break;
            // Reached for any type other than 0 or 1.
            default:
                v_2.a_2 a_2 = (v_2.a_2) data;
                v_2 res = (v_2) arg1;
                n_2 device1 = (n_2) arg2;
                q_2 settings1 = (q_2) arg3;
                res.h(a_2.a, a_2.b, device1, settings1);
                break;
        }
    }
}
