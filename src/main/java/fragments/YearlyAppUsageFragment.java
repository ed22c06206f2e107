package fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.appdiary.ui.presenter.YearlyAppUsagePresenter;

import app.usage.YearlyAppUsageAdapter;
import contract.AppUsageView;
import model.AppUsageSummary;
import mvp.BaseView;
import mvp.RequiresPresenter;
import view.PresenterHolder;

/**
 * "This year" page of the app diary: the apps used in the last year, most used first.
 */
@RequiresPresenter(YearlyAppUsagePresenter.class)
public class YearlyAppUsageFragment extends PresenterHolder<BaseView> implements AppUsageView {
    public YearlyAppUsageAdapter adapter;
    public RecyclerView recyclerView;
    public View emptyView;
    public AppUsageSummary summary;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_app_usage, container, false);
        recyclerView = root.findViewById(R.id.rv_apps);
        emptyView = root.findViewById(R.id.v_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        adapter = new YearlyAppUsageAdapter(requireActivity());
        recyclerView.setAdapter(adapter);
        if (summary != null) {
            showUsage(summary);
        }
        return root;
    }

    @Override
    public void showUsage(AppUsageSummary summary) {
        this.summary = summary;
        if (adapter == null) {
            return;
        }
        adapter.usageData = summary;
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(summary == null || summary.items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
