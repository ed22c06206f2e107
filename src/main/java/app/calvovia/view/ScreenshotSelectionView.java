/*
 * Contract for a screen that holds a list of screenshots and tracks which are selected, letting a
 * caller select or clear many at once, read back the selection and redraw.
 */
package app.calvovia.view;

import com.alsato.security.calvovia.model.ScreenshotImage;

import java.util.ArrayList;
import java.util.List;

import mvp.BaseView;

public interface ScreenshotSelectionView extends BaseView {
    void setScreenshots(List<ScreenshotImage> screenshots);

    boolean isSelected(ScreenshotImage screenshot);

    List<ScreenshotImage> getScreenshots();

    void setSelectedAll(List<ScreenshotImage> screenshots, boolean selected);

    void refreshView();

    ArrayList getSelectedScreenshots();
}
