package contract;

import android.content.Context;

import androidx.core.util.Pair;

import java.util.List;

import model.TrafficRecord;
import model.TrafficScanResult;
import mvpview.BasePresenterView;

/**
 * View of the network traffic screen: the per-period chart records and the per-app usage.
 */
public interface NetworkTrafficView extends BasePresenterView {
    Context getContext();

    void showScanStart();

    void showScanComplete(Pair<List<TrafficRecord>, TrafficScanResult> result);

    /** A scan started (the name the scan task uses). */
    default void onScanStart() {
        showScanStart();
    }

    /** A scan result held back until the minimum scan time (the name the delayed post uses). */
    default void showTrafficData(Pair<List<TrafficRecord>, TrafficScanResult> result) {
        showScanComplete(result);
    }
}
