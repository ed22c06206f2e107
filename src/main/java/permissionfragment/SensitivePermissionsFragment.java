package permissionfragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.permissionmanager.ui.persenter.PermissionManagerLabelPresenter;

import java.util.List;

import app.filecategory.FileListView;
import app.filecategory.ScanPresenter;
import app.permission.PermissionGroup;
import app.presenter.AbstractPresenter;
import mvp.RequiresPresenter;
import permissionlist.PermissionAdapter;
import permissionmainview.PermissionManagerView;

/**
 * The permission manager's Sensitive permissions tab: for each sensitive permission group
 * (location, camera ...) the apps that were granted it; a tap opens the app's permissions.
 */
@RequiresPresenter(PermissionManagerLabelPresenter.class)
public class SensitivePermissionsFragment extends AbstractPresenter<ScanPresenter> implements FileListView {
    public LinearLayout content;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A NestedScrollView measures each group's wrap_content list with all its rows (a plain
        // ScrollView shows only the first).
        NestedScrollView scroll = new NestedScrollView(inflater.getContext());
        content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(content);
        return scroll;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScanPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onCancelScan();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof PermissionManagerView) {
            ((PermissionManagerView) getActivity()).resetTitleBar();
        }
    }

    /** Called once the app-list permission is there: starts the load. */
    @Override
    public void setEmptyState(boolean empty) {
        ScanPresenter presenter = getPresenter();
        if (empty && presenter != null) {
            presenter.onLoad();
        }
    }

    @Override
    public void showFiles(List<PermissionGroup> files) {
        Context context = getContext();
        if (context == null || content == null) {
            return;
        }
        content.removeAllViews();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (PermissionGroup group : files) {
            TextView header = new TextView(context);
            header.setText(group.name + " (" + group.permissions.size() + ")");
            header.setTypeface(Typeface.DEFAULT_BOLD);
            header.setPadding(pad, pad, pad, pad / 2);
            content.addView(header);
            RecyclerView list = new RecyclerView(context);
            list.setNestedScrollingEnabled(false);
            list.setLayoutManager(new LinearLayoutManager(context));
            PermissionAdapter adapter = new PermissionAdapter(context);
            adapter.setItems(group.permissions);
            list.setAdapter(adapter);
            content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
