package scanmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * A kind of junk on the scan result screen (cache, residual, APK, ad) with its entries.
 */
public final class ItemGroup {
    public final int type;
    public final String title;
    public final List<ItemEntry> entries = new ArrayList<>();

    public ItemGroup(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public long getSize() {
        long total = 0;
        for (ItemEntry e : entries) {
            total += e.item.size;
        }
        return total;
    }
}
