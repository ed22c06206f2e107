/*
 * View contract that receives the set of chosen photos and hides its loading indicator.
 */
package views;

import java.util.Set;

import mvp.BaseView;
import photomodel.Photo;

public interface ScreenshotSelectView extends BaseView {
    void showSelectedImages(Set<Photo> images);

    void hideLoading();
}
