package contract;

import ignore.IgnoreData;

/**
 * Loads the antivirus ignore list and takes apps off it.
 */
public interface IgnoreListPresenter {

    void loadIgnoredApps();

    void removeIgnoredApp(IgnoreData ignoreData);
}
