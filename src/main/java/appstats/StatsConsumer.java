/*
 * A consumer with two modes chosen at construction. Mode 0 subscribes a ScanStatsFragment to the
 * view model's stat duration, usage records and usage time slots, tied to the fragment's view
 * lifecycle. Any other mode relays a scan result from the Wi-Fi security presenter.
 */
package appstats;

import android.widget.TextView;

import androidx.core.util.Consumer;

import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import stats.StatsViewModel;
import model.ScanResult2;

public final class StatsConsumer implements Consumer
{
    public final int mode;
    public final Object target;
    public final Object data;

    public StatsConsumer(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.data = obj2;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        switch (mode) {
            case 0:
                ScanStatsFragment scanStatsFragment = (ScanStatsFragment) target;
                TextView textView = (TextView) data;
                StatsViewModel statsViewModel = (StatsViewModel) obj;
                int i = ScanStatsFragment.DEFAULT_MODE;
                scanStatsFragment.getClass();
                // The view lifecycle owner removes these observers when the fragment's view is
                // destroyed, so a recreated view subscribes afresh without duplicates.
                statsViewModel.getStatDuration().observe(scanStatsFragment.getViewLifecycleOwner(), new StatusObserver(scanStatsFragment, textView));
                statsViewModel.getUsageRecords().observe(scanStatsFragment.getViewLifecycleOwner(), new DurationObserver(scanStatsFragment));
                statsViewModel.getUsageTimeSlots().observe(scanStatsFragment.getViewLifecycleOwner(), new ListObserver(scanStatsFragment));
                return;
            default:
                WifiSecurityMainPresenter wifiSecurityMainPresenter = (WifiSecurityMainPresenter) target;
                Consumer consumer = (Consumer) data;
                ScanResult2 scanResult2 = (ScanResult2) obj;
                // The posted runnable runs later on the handler's looper, while the consumer below
                // gets the result at once, within this call.
                wifiSecurityMainPresenter.mainHandler.post(new androidx.constraintlayout.motion.widget.DispatchRunnable(12, wifiSecurityMainPresenter, scanResult2));
                consumer.accept(scanResult2);
                return;
        }
    }
}
