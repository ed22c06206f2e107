package callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import com.alsato.security.networktraffic.ui.activity.NetworkTrafficMainActivity;

/**
 * Shows the separator above the traffic app list once the list is scrolled off its top.
 */
public final class AppListScrollListener extends RecyclerView.OnScrollListener {
    public final NetworkTrafficMainActivity activity;
    public final LinearLayoutManager layoutManager;

    public AppListScrollListener(NetworkTrafficMainActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (activity.separatorView != null) {
            boolean atTop = layoutManager.findFirstCompletelyVisibleItemPosition() <= 0;
            activity.separatorView.setVisibility(atTop ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
