package similarphotopresenter;

import java.util.List;

import photomodel.PhotoGroup;
import views.PhotoCleanView;

/**
 * The similar photos screen: also shows the groups left after a clean.
 */
public interface SimilarPhotoView extends PhotoCleanView {
    /** Groups before (origin) and after (compare) the chosen photos were recycled. */
    void showCompareResult(List<PhotoGroup> origin, List<PhotoGroup> compare);

    /** No similar photos were found (the name the scan result consumer uses). */
    default void showEmptyView() {
        showEmpty();
    }

    /** Shows the scanned photo groups (the name the scan result consumer uses). */
    default void showData(List<PhotoGroup> groups) {
        showAppList(groups);
    }
}
