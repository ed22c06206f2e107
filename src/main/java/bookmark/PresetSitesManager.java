package bookmark;

import java.util.ArrayList;
import java.util.List;

import bookmarkmodel.PresetWebsite;

/**
 * Holds the preset sites shown on the browser's home page once they are loaded.
 */
public final class PresetSitesManager {
    public static PresetSitesManager instance;

    public final List<PresetWebsite> presetSites = new ArrayList<>();
}
