/*
 * Sets the dialog's select checkbox text to how many of the presenter's screenshots are selected.
 * It walks the whole collection and asks isSelected for each entry. With five screenshots of which
 * two are selected, the text is built from 2, and an empty collection gives 0.
 */
package app.calvovia.ui;

import androidx.core.util.Consumer;

import com.alsato.security.antivirus.R;
import com.alsato.security.calvovia.model.ScreenshotImage;

import app.calvovia.view.ScreenshotSelectionView;

import device.CollectionUtils2;

import java.util.Collection;

public final class SelectedCountConsumer implements Consumer<ScreenshotSelectionView> {
    public final ScreenshotViewDialog dialog;

    public SelectedCountConsumer(ScreenshotViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(ScreenshotSelectionView screenshotSelectionView) {
        int selectedCount = 0;
        final Collection<ScreenshotImage> screenshots = screenshotSelectionView.getScreenshots();
        if (!CollectionUtils2.isEmpty(screenshots)) {
            for (ScreenshotImage screenshot : screenshots) {
                if (screenshotSelectionView.isSelected(screenshot)) {
                    selectedCount++;
                }
            }
        }
        this.dialog.selectCheckBox.setText(this.dialog.getString(R.string.title_selected_count, selectedCount));
    }
}
