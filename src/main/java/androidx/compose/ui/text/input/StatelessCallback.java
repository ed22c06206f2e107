package androidx.compose.ui.text.input;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import common.AppHandlers;

import device.CollectionUtils2;

import helper.AppDiaryHelper;

import model.AppUsageRecord;

/**
 * Merged stateless lambda of the app (group c); the kind picks the interface in use:
 * 15 the app-manager tabs (their custom views are set right after attach, so nothing is done
 * here); 16 "is notification access granted?", checked one minute after it was requested;
 * 17 the privacy page's pull-to-refresh, which stays disabled there; 19 the fold that adds up the
 * usage time of app usage records; 13 Facebook's switch for its ANR reports (registered by
 * androidx.constraintlayout.core.state.SharedCallback kind 9).
 */
public final class StatelessCallback implements TabLayoutMediator.TabConfigurationStrategy, AppDiaryHelper.Condition,
        SwipeRefreshLayout.OnRefreshListener, CollectionUtils2.BinaryOperation, com.facebook.internal.l_2.a_2 {
    public final int kind;

    public StatelessCallback(int kind) {
        this.kind = kind;
    }

    /** Kind 15. */
    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // The caller gives every tab its own custom view (title and sort arrow) after attach().
    }

    /** Kind 16. */
    @Override
    public final boolean isSatisfied() {
        return AppDiaryHelper.isNotificationAccessGranted(AppHandlers.application);
    }

    /** Kind 17. */
    @Override
    public final void onRefresh() {
        // The layout is disabled by its screen, so no refresh gesture reaches here.
    }

    /** Kind 19: running total plus one record's usage time. */
    @Override
    public final Object apply(Object total, Object record) {
        return (Long) total + ((AppUsageRecord) record).usageTime;
    }

    /**
     * Kind 13: whether Facebook's ANR reports are on. This build sends no crash or ANR reports to
     * Facebook, so nothing is started either way; the answer is only logged.
     */
    @Override
    public final void h(boolean enabled) {
        logging.Logger2.create(StatelessCallback.class).debug("Facebook ANR reports enabled: " + enabled);
    }
}
