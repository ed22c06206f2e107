/*
 * Shows the Wi-Fi white list and a bottom-sheet dialog of candidate networks, as the view half of
 * an MVP pair whose presenter is bound by annotation. onCreate builds the title bar and the list,
 * then asks the presenter to reload, after which the WhiteListView methods below update the
 * screen. The dialog is found by its fragment tag, and the activity pushes candidates into it
 * through showAlternativeList and removeFromDialog, touching only views the dialog has already
 * created. Both lists are ListAdapters diffed by WifiItem's callback, so every update submits a
 * fresh list.
 */
package com.alsato.security.wifisecurity.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welvelix.common.ui.view.TitleBar;

import mvpbinding.BindPresenter;

import java.util.ArrayList;
import java.util.List;

import actions.AddToWhiteListClickListener;
import base.BaseMvpActivity;
import contract.WhiteListPresenter;
import contract.WhiteListView;
import app.ui.dialog.StatisticsDurationDialog;
import app.ui.DispatchingClickListener;
import util.StringUtils;
import app.anim.DispatchClickListener;
import model.WifiItem;
import util.DataFormatter;

@BindPresenter(WifiSecurityWhiteListPresenter.class)
public class WifiSecurityWhiteListActivity extends BaseMvpActivity<WhiteListPresenter> implements WhiteListView {
    public static final int DEFAULT_INT = 0;

    public View headerView;
    public View emptyView;
    public TextView countView;
    public RecyclerView recyclerView;
    public TitleBar titleBar;
    /**
     * Built with the activity so it already exists when onCreate attaches it; showWhiteList and
     * onWhiteListItemRemoved replace its list.
     */
    public final WhiteListAdapter whiteListAdapter = new WhiteListAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_security_white_list_main);

        this.titleBar = findViewById(R.id.title_bar);
        ArrayList<TitleBar.TitleButton> titleBarItems = new ArrayList<>();
        titleBarItems.add(new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_vector_add),
                new TitleBar.TextRes(R.string.add), new androidx.core.view.ScreenEventListener(this, 20)));
        TitleBar.Configure titleBarConfigure = this.titleBar.getConfigure();
        titleBarConfigure.setTitle(R.string.title_white_list);
        // The buttons are set on the bar before apply() is called below.
        this.titleBar.titleButtons = titleBarItems;
        titleBarConfigure.setBackClickListener(new DispatchClickListener(this, 17));
        titleBarConfigure.apply();

        this.headerView = findViewById(R.id.v_header);
        this.emptyView = findViewById(R.id.v_empty_view);
        this.countView = findViewById(R.id.tv_count);

        this.recyclerView = findViewById(R.id.rv_wifi_white_list);
        // Fixed size lets RecyclerView skip relaying out its own bounds when submitList changes
        // the items.
        this.recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(whiteListAdapter);

        // Loading starts only after every view field is assigned, since the view methods below
        // dereference them.
        getPresenter().reload();
    }

    @Override
    public void showLoading() {
        // The indicator is looked up on each call rather than cached; showWhiteList hides it
        // again.
        findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
    }

    @Override
    public void showWhiteList(List<WifiItem> items) {
        findViewById(R.id.pb_loading).setVisibility(View.GONE);
        // A null list and an empty list both give the empty state with a count of 0.
        if (items == null || items.isEmpty()) {
            this.headerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            this.countView.setText("0");
        } else {
            this.headerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.countView.setText(String.valueOf(items.size()));
            // A copy is submitted because ListAdapter diffs against the list it holds, and later
            // changes to the caller's list would otherwise bypass that diff.
            this.whiteListAdapter.submitList(new ArrayList<>(items));
        }
    }

    @Override
    public void onWhiteListItemRemoved(WifiItem item) {
        // getCurrentList is read-only, so a mutable copy is made, the first item equal to the
        // argument is removed, and the copy is submitted. Example: with 3 items, removing one
        // gives a count of 2 and the list stays visible; removing the last item gives 0 and the
        // empty state.
        List<WifiItem> list = new ArrayList<>(this.whiteListAdapter.getCurrentList());
        list.remove(item);
        this.whiteListAdapter.submitList(list);
        this.countView.setText(String.valueOf(list.size()));
        if (list.isEmpty()) {
            this.headerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        } else {
            this.headerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void removeFromDialog(WifiItem item) {
        // The white list is reloaded, and if the add dialog is present with its views built, the
        // same item is dropped from its candidate list.
        getPresenter().reload();
        // The lookup is by tag; when no fragment has this tag, or it is not an AddWhiteListDialog,
        // the dialog is left unchanged.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("AddWhiteListBottomSheetDialog");
        if (fragment instanceof AddWhiteListDialog) {
            AddWhiteListDialog addWhiteListDialog = (AddWhiteListDialog) fragment;
            // alternativeList stays null until onCreateDialog runs, so this skips a dialog that
            // has not built its views.
            if (addWhiteListDialog.alternativeList != null) {
                List<WifiItem> list = new ArrayList<>(addWhiteListDialog.alternativeAdapter.getCurrentList());
                list.remove(item);
                addWhiteListDialog.alternativeAdapter.submitList(list);
            }
        }
    }

    @Override
    public void showAlternativeList(List<WifiItem> items) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("AddWhiteListBottomSheetDialog");
        if (fragment instanceof AddWhiteListDialog) {
            AddWhiteListDialog addWhiteListDialog = (AddWhiteListDialog) fragment;
            // loadingView is set in the same step as the other two views, so a non-null value here
            // means onCreateDialog has run and those views are assigned too.
            if (addWhiteListDialog.loadingView != null) {
                addWhiteListDialog.loadingView.setVisibility(View.GONE);
                if (items == null || items.isEmpty()) {
                    addWhiteListDialog.alternativeEmptyView.setVisibility(View.VISIBLE);
                    addWhiteListDialog.alternativeList.setVisibility(View.GONE);
                } else {
                    addWhiteListDialog.alternativeEmptyView.setVisibility(View.GONE);
                    addWhiteListDialog.alternativeList.setVisibility(View.VISIBLE);
                    addWhiteListDialog.alternativeAdapter.submitList(new ArrayList<>(items));
                }
            }
        }
    }

    /**
     * Bottom sheet listing networks that can be added; it must be hosted by
     * WifiSecurityWhiteListActivity, because onCreateDialog casts the host and reads its title
     * bar.
     */
    public static class AddWhiteListDialog extends StatisticsDurationDialog {
        /**
         * Created with the fragment so it exists before onCreateDialog attaches it and before the
         * activity submits lists to it.
         */
        public final AlternativeWifiAdapter alternativeAdapter = new AlternativeWifiAdapter();
        public View loadingView;
        public View alternativeEmptyView;
        public RecyclerView alternativeList;

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Context context = requireContext();
            WifiSecurityWhiteListActivity activity = (WifiSecurityWhiteListActivity) requireActivity();
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, getTheme());
            bottomSheetDialog.setContentView(R.layout.dialog_wifi_add_white_list);

            this.loadingView = bottomSheetDialog.findViewById(R.id.pb_loading);
            this.alternativeEmptyView = bottomSheetDialog.findViewById(R.id.v_empty_view);
            this.alternativeList = bottomSheetDialog.findViewById(R.id.rv_wifi_alternative_list);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            this.alternativeList.setLayoutManager(layoutManager);
            this.alternativeList.setAdapter(alternativeAdapter);

            BottomSheetBehavior behavior = bottomSheetDialog.getBehavior();
            behavior.setHideable(true);
            behavior.setFitToContents(true);
            // The usable height is the screen height minus the activity's measured title bar, and
            // the peek is two thirds of that. Example: a 2400 px screen and a 160 px bar give a
            // maximum of 2240 and a peek of 1493 after integer division.
            int titleBarHeight = activity.titleBar.getMeasuredHeight();
            int screenHeight = DataFormatter.getScreenSize(context).y;
            int maxHeight = screenHeight - titleBarHeight;
            behavior.setPeekHeight(maxHeight * 2 / 3);
            // The same two-thirds fraction is used here, but the half-expanded ratio applies to
            // the sheet's parent height rather than to maxHeight.
            behavior.setHalfExpandedRatio(0.66666667f);

            View root = bottomSheetDialog.findViewById(R.id.v_root);
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            // The root is given the full usable height, so when fully expanded the sheet stops
            // below the title bar's height.
            lp.height = maxHeight;
            root.setLayoutParams(lp);

            return bottomSheetDialog;
        }

        @Override
        public void onStart() {
            super.onStart();
            // Runs on every start, after onCreateDialog has set the views; getActivity can be null
            // or a different host, and then nothing loads.
            FragmentActivity activity = getActivity();
            if (activity instanceof WifiSecurityWhiteListActivity) {
                WifiSecurityWhiteListActivity whiteListActivity = (WifiSecurityWhiteListActivity) activity;
                whiteListActivity.getPresenter().loadWhiteList();
            }
        }

        /**
         * Each bind rebuilds the add button's listener with that row's holder and item, so a
         * recycled row never acts on an old item.
         */
        private class AlternativeWifiAdapter extends ListAdapter<WifiItem, AlternativeWifiViewHolder> {
            AlternativeWifiAdapter() {
                super(new WifiItem.WifiItemDiffCallback());
            }

            @NonNull
            @Override
            public AlternativeWifiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
                return new AlternativeWifiViewHolder(parent);
            }

            @Override
            public void onBindViewHolder(@NonNull AlternativeWifiViewHolder holder, int position) {
                WifiItem item = getItem(position);
                holder.labelView.setText(item.ssid);
                holder.addButton.setOnClickListener(new AddToWhiteListClickListener(holder, item));
            }
        }

        public final class AlternativeWifiViewHolder extends RecyclerView.ViewHolder {
            public final TextView labelView;
            public final View addButton;

            public AlternativeWifiViewHolder(ViewGroup parent) {
                // The label and add button are looked up once here, so binding only sets text and
                // a listener.
                super(StringUtils.inflate(parent, R.layout.list_item_alternative_wifi, parent, false));
                labelView = itemView.findViewById(R.id.tv_label);
                addButton = itemView.findViewById(R.id.btn_add);
            }
        }
    }

    /**
     * Same pattern for the white list: each bind gives the remove button a new listener that
     * carries the holder and the item.
     */
    private class WhiteListAdapter extends ListAdapter<WifiItem, WhiteListViewHolder> {
        WhiteListAdapter() {
            super(new WifiItem.WifiItemDiffCallback());
        }

        @NonNull
        @Override
        public WhiteListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WhiteListViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull WhiteListViewHolder holder, int position) {
            WifiItem item = getItem(position);
            holder.labelView.setText(item.ssid);
            holder.removeButton.setOnClickListener(new DispatchingClickListener(3, holder, item));
        }
    }

    public final class WhiteListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Captures the enclosing activity, so code given only this holder can reach it.
         */
        public final WifiSecurityWhiteListActivity activity = WifiSecurityWhiteListActivity.this;
        public final TextView labelView;
        public final View removeButton;

        public WhiteListViewHolder(ViewGroup parent) {
            super(StringUtils.inflate(parent, R.layout.list_item_white_list_wifi, parent, false));
            this.labelView = itemView.findViewById(R.id.tv_label);
            this.removeButton = itemView.findViewById(R.id.btn_remove);
        }
    }
}
