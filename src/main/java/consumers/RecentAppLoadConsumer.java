/*
 * Receives the loaded time slots of a recent-app query and publishes them on the presenter. It
 * then starts a background thread that runs UsageAggregationTask with the presenter's scanner, and
 * that task's results are posted to screenTimeInfos through a LiveDataConsumer.
 */
package consumers;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;

import com.alsato.security.recentapp.ui.presenter.RecentAppMainPresenter;

import model.AppUsageRecord;
import networktraffic.usage.RecentAppScanner;
import networktraffic.usage.UsageAggregationTask;

import java.util.List;
import java.util.Objects;

public class RecentAppLoadConsumer implements Consumer {
    public final long startTime;
    public final long endTime;
    public final RecentAppMainPresenter presenter;

    public RecentAppLoadConsumer(RecentAppMainPresenter presenter, long startTime, long endTime) {
        this.presenter = presenter;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public void accept(Object value) {
        List<model.TimeSlot> usageInfos = (List) value;
        // postValue is used because accept may run off the main thread.
        presenter.usageInfos.postValue(usageInfos);

        RecentAppScanner loader = presenter.loader;
        MutableLiveData<List<AppUsageRecord>> infos = presenter.screenTimeInfos;
        // Throws NullPointerException before any thread starts if the presenter has no
        // screenTimeInfos.
        Objects.requireNonNull(infos);

        // Each call to accept starts a new raw Thread, so repeated calls run aggregations
        // concurrently.
        new Thread(new UsageAggregationTask(loader, new LiveDataConsumer(infos), 0, endTime, startTime)).start();
    }
}
