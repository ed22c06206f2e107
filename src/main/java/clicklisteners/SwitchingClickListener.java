package clicklisteners;

import android.view.View;

import com.alsato.security.calvovia.model.ScreenshotImage;

import java.util.Collections;
import java.util.List;

import app.calvovia.ui.ScreenshotViewDialog;
import app.calvovia.ui.SelectedCountConsumer;

/**
 * Click listener of the screenshot viewer. Kind 3: its "selected" check box chooses (or drops)
 * the screenshot on the current page, then the selected count is shown again.
 */
public final class SwitchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public SwitchingClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        ScreenshotViewDialog dialog = (ScreenshotViewDialog) target;
        List<ScreenshotImage> screenshots = (List<ScreenshotImage>) data;
        int position = dialog.screenshotPager.getCurrentItem();
        if (position < 0 || position >= screenshots.size()) {
            return;
        }
        ScreenshotImage image = screenshots.get(position);
        boolean checked = dialog.selectCheckBox.isChecked();
        dialog.withScreenshotAdapter(presenter -> presenter.setSelectedAll(Collections.singletonList(image), checked));
        dialog.withScreenshotAdapter(new SelectedCountConsumer(dialog));
    }
}
