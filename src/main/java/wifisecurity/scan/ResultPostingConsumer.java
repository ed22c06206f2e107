/*
 * Casts each result to ScanResult2, queues a runnable carrying it and the presenter on the
 * presenter's main handler, then hands it to the wrapped consumer.
 */
package wifisecurity.scan;

import androidx.core.util.Consumer;
import androidx.profileinstaller.ValuePairRunnable;

import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import model.ScanResult2;

public final class ResultPostingConsumer implements Consumer {
    public final Consumer callback;
    public final WifiSecurityMainPresenter presenter;

    public ResultPostingConsumer(WifiSecurityMainPresenter presenter, Consumer consumer) {
        this.presenter = presenter;
        this.callback = consumer;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        ScanResult2 scanResult2 = (ScanResult2) obj;
        WifiSecurityMainPresenter presenter = this.presenter;
        // Posting only queues the runnable, so the wrapped consumer runs first, on the calling
        // thread.
        presenter.mainHandler.post(new ValuePairRunnable(6, presenter, scanResult2));
        this.callback.accept(scanResult2);
    }
}
