package similarphotopresenter;

import java.util.Set;

import photomodel.Photo;
import views.ScreenshotSelectView;

/**
 * Presenter of the similar photos screen: hideLoading starts the scan, showSelectedImages
 * cleans the chosen photos (also reachable as cleanPhotos).
 */
public interface AlvaVelPresenter extends ScreenshotSelectView {
    default void cleanPhotos(Set<Photo> photos) {
        showSelectedImages(photos);
    }
}
