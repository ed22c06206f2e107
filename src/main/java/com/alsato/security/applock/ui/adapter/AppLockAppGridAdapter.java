/*
 * Shows protected apps as a RecyclerView grid that may start with one header cell at adapter
 * position 0. Whenever the header is present, every list lookup goes through getDataPosition,
 * which shifts the adapter position back by one; getItemCount, getItemId, binding and click
 * handling all depend on mHasHeader matching what has been notified. setData ends the initial
 * loading state, so isEmpty can report true only after the first list arrives. A tap or long press
 * on an app cell opens the main activity's menu dialog for that app, and the header button passes
 * the header to the fragment's presenter.
 */
package com.alsato.security.applock.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.applock.ui.activity.AppLockMainActivity;
import com.alsato.security.applock.ui.fragment.AppLockAppListFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import app.applock.model.ProtectedAppInfo;
import app.applock.ui.model.AppLockItemsHeader;
import app.applock.ui.presenter.AppLockPresenter;
import device.AppUtils;

import java.util.List;

public class AppLockAppGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ThinkRecyclerView.EmptyAware {

    private final static int ITEM_TYPE_HEADER = 0;
    private final static int ITEM_TYPE_ITEM = 1;

    private Activity mHostActivity;

    /**
     * Starts true so the grid is not reported empty before the first setData call; only setData
     * clears it.
     */
    private boolean mIsLoading = true;
    private boolean mHasHeader = false;

    private AppLockItemsHeader mAppLockItemsHeader;
    private List<ProtectedAppInfo> mProtectedApps;
    /**
     * The click handlers cast this to AppLockAppListFragment.AppLockAppListFragmentListener, so a
     * listener of any other kind makes a tap throw ClassCastException.
     */
    private GridListener mAppLockAppGridAdapterListener;

    public AppLockAppGridAdapter(Activity activity) {
        mHostActivity = activity;
    }

    public class LockedAppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        public ImageView mIcon;
        public TextView mName;

        public LockedAppViewHolder(View view) {
            super(view);
            mIcon = (ImageView) view.findViewById(R.id.iv_app_icon_inGrid);
            mName = (TextView) view.findViewById(R.id.tv_app_name_inGrid);

            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onAppItemPressed(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            // onAppItemPressed always returns true, so the long press is consumed and no ordinary
            // click follows it.
            return onAppItemPressed(getAdapterPosition());
        }
    }

    public class GridHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView icon;
        public TextView title;
        public Button button;

        public GridHeaderViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_icon);
            title = (TextView) view.findViewById(R.id.tv_title);
            button = (Button) view.findViewById(R.id.btn_action);
            // Only the action button reacts to taps; the rest of the header cell has no listener.
            button.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onHeaderClicked();
        }
    }

    public interface GridListener {
    }

    @Override
    public int getItemCount() {
        if (!mHasHeader) {
            return mProtectedApps == null ? 0 : mProtectedApps.size();
        } else {
            return mProtectedApps == null ? 1 : mProtectedApps.size() + 1;
        }
    }

    @Override
    public long getItemId(int position) {
        int type = getItemViewType(position);

        if (type == ITEM_TYPE_HEADER) {
            return -2137403731;
        } else {
            return mProtectedApps.get(getDataPosition(position)).packageName.hashCode();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mHasHeader && position == 0) {
            return ITEM_TYPE_HEADER;
        }
        return ITEM_TYPE_ITEM;
    }

    public boolean isAppItem(int position) {
        return getItemViewType(position) == ITEM_TYPE_ITEM;
    }

    @Override
    public boolean isEmpty() {
        // Returns false while loading; afterwards a header alone keeps the count at least 1, so
        // only a null or empty list with no header counts as empty.
        return !mIsLoading && getItemCount() <= 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == ITEM_TYPE_ITEM) {
            ProtectedAppInfo app = mProtectedApps.get(getDataPosition(position));
            LockedAppViewHolder lockedAppViewHolder = (LockedAppViewHolder) holder;

            // The default app icon is shown until the image request fills the icon view.
            AppUtils.getRequestManager(mHostActivity)
                    .load(app)
                    .placeholder(android.R.drawable.sym_def_app_icon)
                    .into(lockedAppViewHolder.mIcon);

            // getAppName is called with the activity, its return value is ignored, and the appName
            // field is read on the next line.
            app.getAppName(mHostActivity);
            lockedAppViewHolder.mName.setText(app.appName);
        } else {
            // Only position 0 with mHasHeader set reaches this branch, and it reads
            // mAppLockItemsHeader, which setHeader supplies.
            GridHeaderViewHolder headerViewHolder = (GridHeaderViewHolder) holder;
            headerViewHolder.icon.setImageResource(mAppLockItemsHeader.iconResId);
            headerViewHolder.title.setText(mAppLockItemsHeader.title);
            headerViewHolder.button.setText(mAppLockItemsHeader.description);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_applock_protected_app, parent, false);
            return new LockedAppViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_applock_items_header, parent, false);
            return new GridHeaderViewHolder(view);
        }
    }

    /**
     * The header data is dropped in every case, but a removal is notified only if a header was
     * actually shown.
     */
    public void removeHeader() {
        mAppLockItemsHeader = null;
        if (mHasHeader) {
            notifyItemRemoved(0);
        }
        mHasHeader = false;
    }

    public void setAppLockAppGridAdapterListener(GridListener listener) {
        mAppLockAppGridAdapterListener = listener;
    }

    /**
     * Calling this ends the loading state and triggers a full rebind, even for a null list.
     */
    public void setData(List<ProtectedAppInfo> protectedApps) {
        mProtectedApps = protectedApps;

        mIsLoading = false;
        notifyDataSetChanged();
    }

    /**
     * The first call inserts a cell at 0, which moves every app cell down by one; later calls only
     * rebind position 0.
     */
    public void setHeader(AppLockItemsHeader appLockItemsHeader) {
        mAppLockItemsHeader = appLockItemsHeader;

        if (!mHasHeader) {
            mHasHeader = true;
            notifyItemInserted(0);
        } else {
            notifyItemChanged(0);
        }
    }

    /**
     * For example, with a header, adapter position 3 maps to list index 2; without a header the
     * position is used unchanged.
     */
    private int getDataPosition(int viewPosition) {
        return mHasHeader ? viewPosition - 1 : viewPosition;
    }

    /**
     * getAdapterPosition gives -1 while the layout is changing, and the lower bound check rejects
     * that value; the adapter position itself, header included, is passed on to the dialog.
     */
    private boolean onAppItemPressed(int position) {
        if (position >= 0 && position < getItemCount()) {
            ProtectedAppInfo targetApp = mProtectedApps.get(getDataPosition(position));
            if (mAppLockAppGridAdapterListener != null) {
                FragmentActivity activity = ((AppLockAppListFragment) ((AppLockAppListFragment.AppLockAppListFragmentListener) mAppLockAppGridAdapterListener).getFragment()).getActivity();
                if (activity != null) {
                    ((AppLockMainActivity) activity).showAppMenuDialog(targetApp, position);
                }
            }
        }
        return true;
    }

    private void onHeaderClicked() {
        if (mAppLockAppGridAdapterListener != null) {
            // The header held at the moment of the tap is what gets passed to the presenter.
            AppLockItemsHeader appLockItemsHeader = mAppLockItemsHeader;
            ((AppLockPresenter) ((AppLockAppListFragment.AppLockAppListFragmentListener) mAppLockAppGridAdapterListener).getFragment().getPresenter()).onHeaderClicked(appLockItemsHeader);
        }
    }
}
