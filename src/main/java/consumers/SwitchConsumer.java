/*
 * A single Consumer whose behaviour is chosen by the type given at construction, with target's
 * expected class depending on that type. Type 0 posts a list to a MutableLiveData. Type 1 updates
 * a screenshot dialog's title. Type 2 adds a selected ScreenshotImage's id to a Set. Any other
 * value puts a selected CleanFileEntry into a Map under its key.
 */
package consumers;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import com.alsato.security.calvovia.model.ScreenshotImage;
import com.welvelix.common.ui.view.TitleBar;

import app.calvovia.ui.ScreenshotViewDialog;
import app.calvovia.view.ScreenshotSelectionView;
import recyclebin.CleanFileEntry;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class SwitchConsumer implements Consumer {
    public final int type;
    public final Object target;

    public SwitchConsumer(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public void accept(Object o) {
        // A type that does not match the target's class fails with ClassCastException when accept
        // runs, not at construction.
        switch (this.type) {
            case 0:
                MutableLiveData liveData = (MutableLiveData) target;
                liveData.postValue((List) o);
                break;
            case 1:
                // Show the position of the current page in the title, e.g. "3/10"
                ScreenshotViewDialog dialog = (ScreenshotViewDialog) this.target;
                ScreenshotSelectionView selection = (ScreenshotSelectionView) o;
                TitleBar.Configure configure = dialog.titleBar.getConfigure();
                // getCurrentItem is zero-based, hence the +1. The int addition runs before the
                // string concatenation, so index 2 gives 2+1=3 and not "21".
                configure.setTitle(dialog.screenshotPager.getCurrentItem() + 1 + "/" + selection.getScreenshots().size());
                configure.apply();
                break;
            case 2:
                Pair pair = (Pair) o;
                // Only pairs marked true are added; a false pair leaves the set unchanged and
                // removes nothing. A null flag throws NullPointerException on unboxing.
                if (((Boolean) pair.second)) {
                    ((Set) this.target).add(((ScreenshotImage) pair.first).getId());
                    break;
                }
                break;
            default:
                Map entries = (Map) target;
                pair = (Pair) o;
                if (((Boolean) pair.second)) {
                    CleanFileEntry entry = (CleanFileEntry) pair.first;
                    // An entry whose key is already present replaces the earlier entry.
                    entries.put(entry.key, entry);
                    break;
                }
                break;
        }
    }
}
