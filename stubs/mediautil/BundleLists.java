// Stand-in for the media player library's bundle list helpers, under the name the app's merged dispatcher classes use; only the
// members they call.
package mediautil;

import android.os.Bundle;
import com.google.common.collect.g0_2;
import java.util.ArrayList;
import java.util.List;
import player.Bundleable;

/** Rebuilds objects from a list of bundles. */
public final class BundleLists {
    private BundleLists() {
    }

    public static g0_2<Bundleable> fromBundleList(Bundleable.Creator creator, List<?> bundles) {
        List<Bundleable> items = new ArrayList<>();
        for (Object bundle : bundles) {
            items.add(creator.fromBundle((Bundle) bundle));
        }
        return g0_2.copyOf(items);
    }
}
