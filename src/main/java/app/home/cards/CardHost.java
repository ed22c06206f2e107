/*
 * Holds the context and tag from which card click handlers start screens, plus a helper that draws
 * random native ad data entries.
 */
package app.home.cards;

import android.content.Context;

import java.util.ArrayList;
import java.util.Random;

import logging.Logger2;

import cardmodel.AdNativeData;

public final class CardHost {
    public static final Logger2 LOG = Logger2.create(CardHost.class);
    public final Context context;
    public final String tag;

    public CardHost(Context context, int resultType, String tag) {
        this.context = context;
        this.tag = tag;
    }

    // Picks up to the given number of random entries, removing them from the source list.
    public static ArrayList pickRandomSubset(int picked, ArrayList allNativeData) {
        ArrayList value = new ArrayList();
        int i;
        int listIndex;
        // With no more than picked entries, everything is copied and the source is left unchanged.
        // Otherwise exactly picked entries are drawn without repeats and removed from the source.
        // Example: 5 entries with picked 2 returns 2 and leaves 3.
        if (allNativeData.size() > picked) {
            Random random = new Random();

            for(i = 0; i < picked; ++i) {
                listIndex = random.nextInt(allNativeData.size());
                // Each element is cast to AdNativeData, so the list must hold only that type.
                value.add((AdNativeData)allNativeData.get(listIndex));
                allNativeData.remove(listIndex);
            }

            return value;
        } else {
            value.addAll(allNativeData);
            return value;
        }
    }
}
