package stats;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import model.AppLaunchItem;
import model.AppUsageRecord;
import model.TimeSlot;
import mvp.BaseView;

/**
 * Presenter of the recent apps screen, seen as a view model: app launches and screen time for a
 * chosen period (1 last hour, 2 today, 3 yesterday, 4 last 7 days, 5 last 30 days). Some callers
 * use other names for the same data (statDuration = screen time range, usageRecords = screen
 * time, usageTimeSlots = usage slots).
 */
public interface StatsViewModel extends BaseView {
    void loadLaunchData();

    void loadScreenTimeData();

    MutableLiveData<List<AppLaunchItem>> getLaunchInfos();

    MutableLiveData<List<AppUsageRecord>> getScreenTimeInfos();

    MutableLiveData<List<TimeSlot>> getUsageInfos();

    MutableLiveData<Integer> getLaunchesRange();

    void setLaunchesRange(int range);

    MutableLiveData<Integer> getScreenTimeRange();

    void setScreenTimeRange(int range);

    default MutableLiveData<Integer> getStatDuration() {
        return getScreenTimeRange();
    }

    default MutableLiveData<List<AppUsageRecord>> getUsageRecords() {
        return getScreenTimeInfos();
    }

    default MutableLiveData<List<TimeSlot>> getUsageTimeSlots() {
        return getUsageInfos();
    }

    default void loadAppLaunches() {
        loadLaunchData();
    }

    default void loadUsageRecords() {
        loadScreenTimeData();
    }

    /** Period picked for the launches list. */
    default void onPrimaryDurationSelected(int duration) {
        setLaunchesRange(duration);
    }

    /** Period picked for the screen time page. */
    default void onSecondaryDurationSelected(int duration) {
        setScreenTimeRange(duration);
    }
}
