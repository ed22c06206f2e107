/*
 * Implements a consumer whose behaviour depends on the type code passed at construction, with two
 * untyped arguments cast differently per case. Type 0 applies the dialog's checkbox state to the
 * screenshot on the pager's current page, passing it as a one-element list to setSelectedAll. Any
 * other type treats the input as a ScanResult2. It posts a task built from the presenter and that
 * result to the presenter's main handler, then hands the result to the consumer in arg2 straight
 * away, without waiting for the posted task.
 */
package app.calvovia.ui;

import androidx.core.util.Consumer;

import com.applovin.exoplayer2.b.e0_2;
import com.alsato.security.calvovia.model.ScreenshotImage;
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import app.calvovia.view.ScreenshotSelectionView;

import model.ScanResult2;

import java.util.Collections;
import java.util.List;

public final class SwitchingConsumer implements Consumer {
    public final int type;
    public final Object arg1;
    public final Object arg2;

    public SwitchingConsumer(int type, Object arg1, Object arg2) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void accept(Object obj1) {
        switch (type) {
            // If the pager is on page 3 and the box is checked, this calls setSelectedAll with a
            // one-element list holding list.get(3) and true. arg2 must be the list backing the
            // pager so that the index matches.
            case 0 -> {
                ScreenshotViewDialog dialog = (ScreenshotViewDialog) arg1;
                List<ScreenshotImage> list = (List<ScreenshotImage>) arg2;
                ScreenshotSelectionView screenshotSelectionView = (ScreenshotSelectionView) obj1;
                screenshotSelectionView.setSelectedAll(
                        Collections.singletonList(
                                list.get(dialog.screenshotPager.getCurrentItem())),
                        dialog.selectCheckBox.isChecked());
            }
            default -> {
                WifiSecurityMainPresenter wifiSecurityMainPresenter = (WifiSecurityMainPresenter) arg1;
                final ScanResult2 scanResult2 = (ScanResult2) obj1;
                Consumer<ScanResult2> result2Consumer = (Consumer<ScanResult2>) arg2;
                wifiSecurityMainPresenter.mainHandler.post(new e0_2(8, wifiSecurityMainPresenter, scanResult2));
                result2Consumer.accept(scanResult2);
            }
        }
    }
}
