/*
 * Shows the permission list of a single app, opened through start() with the app's name and
 * package. onCreate builds the header, the list and a title bar whose filter item starts hidden,
 * then hands control to the presenter's onCancel(). That call comes back through setLoading(),
 * which always asks the presenter's showError() to load permissions for packageName on a
 * background thread. showItemsByCategory() then fills the adapter and reveals the filter item.
 * Leaving the screen shows an interstitial ad before the activity finishes.
 */
package com.alsato.security.permissionmanager.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adtiny.core.AdHelper;
import com.alsato.security.antivirus.R;
import com.alsato.security.permissionmanager.ui.persenter.AppPermissionsPresenter;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import model.PermissionItem;

import base.BaseMvpActivity;

import app.anim.ActionClickListener;
import app.anim.ActivityClickListener;
import app.anim.DialogClickListener;

import ads.appopen.ActionDispatcher;

import imageloader.ImageLoader;

import mvp.RequiresPresenter;

import permissionadapter.AppPermissionAdapter;

import app.filecategory.FileCategoryView;
import app.filecategory.FileListActionView;

import stickyheader.StickyHeaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * getPresenter() is used as a FileListActionView below, a type that the presenter named here
 * implements.
 */
@RequiresPresenter(AppPermissionsPresenter.class)
public class AppPermissionsActivity extends BaseMvpActivity<FileListActionView> implements FileCategoryView {
    public static final int INITIAL_VALUE = 0;
    public TitleBar titleBar;

    /**
     * The two extra keys written here must match the keys onCreate reads back, or appName and
     * packageName arrive as null.
     */
    public static void start(Context context, String appName, String packageName) {
        Intent intent = new Intent(context, AppPermissionsActivity.class);
        intent.putExtra("app_name", appName);
        intent.putExtra("package_name", packageName);
        context.startActivity(intent);
    }

    public RecyclerView recyclerView;
    public int selectedIndex = 0;
    public String appName;
    public String packageName;
    public TitleBar.MenuItem filterItem;
    public AppPermissionAdapter adapter;

    /**
     * category is used as a count: 0 picks the "no permissions" text, and any other value picks
     * the plural form, so 3 fills in the quantity text for 3. The list then replaces the adapter's
     * data, and the filter item that onCreate hid is made visible. The title bar is refreshed so
     * the new visibility shows.
     */
    @Override
    public void showItemsByCategory(int category, List list) {
        TextView textView = findViewById(R.id.tv_comment);
        if (category == 0) {
            textView.setText(getResources().getString(R.string.text_permission_detail_comment_no));
        } else {
            textView.setText(getResources().getQuantityString(R.plurals.text_permission_detail_comment, category, category));
        }
        // The list is passed through setData and also assigned to items directly, then a full
        // redraw follows.
        adapter.setData(list, true);
        adapter.items = list;
        adapter.notifyDataSetChanged();
        filterItem.visible = true;
        titleBar.refresh();
    }

    /**
     * The loading flag is ignored: every call starts a permission load for packageName, which is
     * null if the activity was started without that extra.
     */
    @Override
    public void setLoading(boolean loading) {
        getPresenter().showError(packageName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_permissions);
        // These extras are the ones start() writes.
        appName = getIntent().getStringExtra("app_name");
        packageName = getIntent().getStringExtra("package_name");
        adapter = new AppPermissionAdapter(this);
        TextView textView = findViewById(R.id.tv_app_name);
        textView.setText(appName);
        ImageView imageView = findViewById(R.id.iv_logo);
        PermissionItem permissionItem = new PermissionItem(packageName);
        ImageLoader.with(this).load(permissionItem)
                .into(imageView);

        recyclerView = findViewById(R.id.listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Sticky Header
        ViewGroup container = findViewById(R.id.v_sticky_header_container);
        // The helper is attached only after the adapter exists and is set on the RecyclerView,
        // because it takes both.
        new StickyHeaderHelper<>(container, recyclerView, adapter).attach();

        // Setting Button
        View btnSetting = findViewById(R.id.btn_setting);
        btnSetting.setOnClickListener(new ActivityClickListener(this, 14));

        //Title Bar
        titleBar = findViewById(R.id.title_bar);
        ArrayList<TitleBar.MenuItem> titleBarItems = new ArrayList<>();
        filterItem = new TitleBar.MenuItem(new TitleBar.IconResource(R.drawable.ic_vector_filter),
                new TitleBar.TextResource(R.string.selection), new ActionDispatcher(this, 9));
        // Hidden until showItemsByCategory() makes it visible once a list has arrived.
        filterItem.visible = false;
        titleBarItems.add(filterItem);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitle(getString(R.string.title_permission_manager));
        // menuItems is assigned before apply() so the applied configuration includes the filter
        // item.
        titleBar.menuItems = titleBarItems;
        titleBarConfigure.setDisplayMode(1);
        titleBarConfigure.setBackListener(new ActionClickListener(this, 12));
        titleBarConfigure.apply();
        // This comes last, after adapter and filterItem exist. Before Android R the presenter
        // calls setLoading() at once, and the load it starts can lead to showItemsByCategory(),
        // which uses both fields.
        FileListActionView fileListActionView = getPresenter();
        fileListActionView.onCancel();

    }


    /**
     * The interstitial is requested before super.finish() so that the ad opens while this activity
     * is still alive.
     */
    @Override
    public void finish() {
        AdHelper.getInstance().showInterstitialAd(this, "I_PermissionManagerByApp", null);
        super.finish();
    }

    /**
     * The presenter uses this context to build its permission helper and to get the
     * AppPermissionList.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * A two-choice status dialog. Index 0 is "all" and index 1 is "granted permissions", and the
     * chosen item is passed to a DialogClickListener bound to this fragment.
     */
    public static class PermissionStatusDialog extends ThinkDialogFragment<AppPermissionsActivity> {
        public static final int DEFAULT_INDEX = 0;

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final String[] status = new String[]{getString(R.string.all), getString(R.string.desc_granted_permissions)};
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.title_permission_status);
            builder.setItems(status, new DialogClickListener(this, 3));
            return builder.create();
        }
    }

    /** The status filter dialog under the name the title bar's filter button uses. */
    public static class FilterDialogFragment extends PermissionStatusDialog {
    }
}
