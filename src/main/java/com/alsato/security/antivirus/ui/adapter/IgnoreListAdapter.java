/*
 * Shows a list of apps, each with an icon, a name and an add-or-remove button, and lets a
 * case-insensitive name search narrow that list. mRawData holds the full set given to setData,
 * while mApps holds what is shown and is replaced by the filter; every position-based method reads
 * mApps. A button tap goes to the ignore-list presenter, reached through the listener.
 */
package com.alsato.security.antivirus.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.antivirus.ui.activity.AntivirusIgnoreListMainActivity.IgnoreListActivityListener;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import device.AppUtils;
import core.app.main.antivirus.model.AppListItem;
import core.app.main.antivirus.ui.presenter.IgnoreListPresenter;

import java.util.ArrayList;
import java.util.List;

public class IgnoreListAdapter extends RecyclerView.Adapter<IgnoreListAdapter.ItemViewHolder>
        implements ThinkRecyclerView.EmptyStateProvider, Filterable {

    private ItemClickListener mListener;
    private Activity mHostActivity;
    /**
     * Only chooses the button text; taps take the same removal path in both modes.
     */
    private boolean mIsAdd;
    private List<AppListItem> mApps;

    /*
     * The following 2 code blobs handle the Filterable interface.
     */
    private List<AppListItem> mRawData;
    /**
     * performFiltering runs on the Filter's worker thread and publishResults on the UI thread, so
     * mApps is only replaced on the UI thread.
     */
    private final Filter mFilter = new Filter() {
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence prefix, FilterResults results) {
            List<AppListItem> filteredApps;
            // A zero count, which includes a null values list, publishes a new empty list rather
            // than null, so getItemCount and onBindViewHolder keep working.
            if (results.count <= 0) {
                filteredApps = new ArrayList<>();
            } else {
                filteredApps = (List<AppListItem>) results.values;
            }
            mApps = filteredApps;
            notifyDataSetChanged();
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            if (mRawData == null || mRawData.isEmpty()) {
                results.values = null;
                results.count = 0;
            } else if (TextUtils.isEmpty(prefix)) {
                results.values = mRawData;
                results.count = mRawData.size();
            } else {
                final List<AppListItem> list = mRawData;

                final List<AppListItem> newValues = new ArrayList<>();
                for (AppListItem appListItem : list) {
                    String label = appListItem.getAppName(mHostActivity);
                    // Matching is a case-insensitive substring test on the app name: the query
                    // "ca" keeps "Camera" and "Local Cache". Items with an empty name never match.
                    if (!TextUtils.isEmpty(label) && label.toLowerCase().contains(prefix.toString().toLowerCase())) {
                        newValues.add(appListItem);
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }
    };

    public IgnoreListAdapter(Activity hostActivity, boolean isAdd) {
        mHostActivity = hostActivity;
        mIsAdd = isAdd;
        // Stable ids come from getItemId, which uses each item's hashCode.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_game_boost_add_app, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        AppListItem app = mApps.get(position);

        d.e.a.c_2.e(mHostActivity).n(app).H(holder.logoView);
        holder.labelView.setText(app.getAppName(mHostActivity));
        if (mIsAdd) {
            holder.actionButton.setText(R.string.add);
        } else {
            holder.actionButton.setText(R.string.remove);
        }
    }

    @Override
    public int getItemCount() {
        return mApps == null ? 0 : mApps.size();
    }

    @Override
    public long getItemId(int position) {
        return mApps.get(position).hashCode();
    }

    private void onBtnClicked(int position) {
        if (mListener == null) return;
        // Positions outside mApps are ignored, such as the negative value getAdapterPosition
        // returns for a row that is no longer bound.
        if (position < 0 || position >= getItemCount()) return;
        // The listener must be an IgnoreListActivityListener at runtime. The presenter from its
        // this$0 is cast to IgnoreListPresenter, which removes the tapped app.
        AppListItem app = mApps.get(position);
        ((IgnoreListPresenter) ((IgnoreListActivityListener) mListener).this$0.getPresenter())
                .removeAppFromIgnoreList(app);
    }

    public void setListener(ItemClickListener listener) {
        mListener = listener;
    }

    public List<AppListItem> getData() {
        return mApps;
    }

    public void setData(List<AppListItem> appListItems) {
        // Both fields take the same list instance, so until a search runs, filtering and removals
        // work directly on the caller's list.
        mApps = appListItems;
        mRawData = appListItems;
    }

    public void removeData(AppListItem appListItem) {
        // Removes from both lists, because after filtering they are separate lists. When they are
        // the same instance, the second remove takes out only a second equal element, if one
        // exists. No change notification is sent here.
        if (appListItem == null || AppUtils.isListEmpty(mApps))
            return;

        mRawData.remove(appListItem);
        mApps.remove(appListItem);
    }

    /**
     * Has no methods; onBtnClicked casts it to IgnoreListActivityListener.
     */
    public interface ItemClickListener {
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView logoView;
        public TextView labelView;
        public Button actionButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
            labelView = (TextView) itemView.findViewById(R.id.tv_label);
            actionButton = (Button) itemView.findViewById(R.id.btn_add);
            actionButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the position at tap time, so a holder reused for another item reports its
            // current row.
            onBtnClicked(getAdapterPosition());
        }
    }

    @Override
    public boolean isEmpty() {
        // Checks the shown list, so a search with no matches counts as empty.
        return mApps == null || mApps.isEmpty();
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

}
