package permissionfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.permissionmanager.ui.activity.AppPermissionsActivity;
import com.alsato.security.permissionmanager.ui.persenter.PermissionManagerAppPresenter;

import java.util.List;

import app.filecategory.CategoryListView;
import app.filecategory.ConfirmPresenter;
import app.permission.PermissionBase;
import app.presenter.AbstractPresenter;
import mvp.RequiresPresenter;
import permissionadapter.AppListAdapter;
import permissionmainview.PermissionManagerView;

/**
 * The permission manager's Apps tab: the installed apps by name (the header toggles the order) with
 * how many sensitive permissions each holds; a tap opens the app's permissions. The list loads once
 * the app-list permission is there (Android 11 and up).
 */
@RequiresPresenter(PermissionManagerAppPresenter.class)
public class AppsFragment extends AbstractPresenter<ConfirmPresenter> implements CategoryListView {
    public AppListAdapter adapter;
    public boolean ascending = true;
    public ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AppListAdapter(requireActivity());
        adapter.sortAscending = ascending;
        adapter.onItemClickListener = item -> {
            PermissionBase app = (PermissionBase) item;
            AppPermissionsActivity.start(requireContext(), app.code, app.group);
        };
        list.setAdapter(adapter);
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ConfirmPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onConfirm();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof PermissionManagerView) {
            ((PermissionManagerView) getActivity()).showSearchTitleBar();
        }
    }

    /** Shows the loading state; turning it on starts the load. */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (progressBar != null) {
            progressBar.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        }
        ConfirmPresenter presenter = getPresenter();
        if (refreshing && presenter != null) {
            presenter.onDismiss();
        }
    }

    @Override
    public void showCategories(List<PermissionBase> categories) {
        java.util.ArrayList<PermissionBase> items = new java.util.ArrayList<>(categories);
        if (!ascending) {
            java.util.Collections.reverse(items);
        }
        adapter.setItems(items);
    }
}
