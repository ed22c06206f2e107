package applock.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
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
import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.util.List;

import fragment.ActivityHolder;
import imageloader.ImageLoader;
import model.AppEntry;
import presenter.LockPresenter;
import util.ViewUtils;

/**
 * Grid of protected apps. When hasHeader is true, position 0 is a header row and app i sits at
 * position i + 1.
 */
public final class ProtectedAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ThinkRecyclerView.EmptyChecker {
    public boolean showHeader = true;
    public final Activity activity;
    public List<AppEntry> apps;
    public boolean hasHeader = false;
    public HeaderItem holder;
    public ProtectedAppsListener listener;

    public ProtectedAppsAdapter(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public final int getItemCount() {
        // With a header, the count is apps + 1, or just 1 when apps is null.
        if (!this.hasHeader) {
            List<AppEntry> list = this.apps;
            return list == null ? 0 : list.size();
        } else {
            List<AppEntry> list2 = this.apps;
            return list2 != null ? list2.size() + 1 : 1;
        }
    }

    @Override
    public final long getItemId(int i) {
        // The header row uses a fixed id; app rows use their package name's hash.
        return getItemViewType(i) == 0 ? -2137403731 : (long) ((AppEntry) this.apps.get(this.hasHeader ? i - 1 : i)).packageName.hashCode();
    }

    @Override
    public final int getItemViewType(int i) {
        // View type 0 is the header row at position 0, and type 1 is an app.
        return (this.hasHeader && i == 0) ? 0 : 1;
    }

    @Override
    public final boolean isEmpty() {
        // Reports empty only when showHeader is false and there are no rows. showHeader is a
        // separate flag from hasHeader.
        return !this.showHeader && getItemCount() <= 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (getItemViewType(i) == 1) {
            AppEntry appEntry = (AppEntry) this.apps.get(this.hasHeader ? i - 1 : i);
            ProtectedAppGridHolder appGridHolder = (ProtectedAppGridHolder) viewHolder;
            ImageLoader.with(this.activity).load(appEntry).placeholder(android.R.drawable.sym_def_app_icon).into(appGridHolder.icon);
            appEntry.loadLabel(this.activity);
            appGridHolder.name.setText(appEntry.label);
            return;
        }
        // The type 0 row is bound from holder, which must be set whenever hasHeader is true.
        ProtectedAppsFooterHolder footerHolder = (ProtectedAppsFooterHolder) viewHolder;
        footerHolder.icon.setImageResource(this.holder.iconRes);
        footerHolder.title.setText(this.holder.title);
        footerHolder.actionButton.setText(this.holder.subtitle);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == 1) {
            return new ProtectedAppGridHolder(ViewUtils.inflate(viewGroup, R.layout.grid_item_applock_protected_app, viewGroup, false));
        }
        return new ProtectedAppsFooterHolder(ViewUtils.inflate(viewGroup, R.layout.view_applock_items_header, viewGroup, false));
    }

    /**
     * Position may be -1 when the row is no longer in the adapter, and negative positions are
     * ignored. Only app rows call this, so with a header the index never drops below 0.
     */
    public static void onAppClicked(ProtectedAppsAdapter protectedAppsAdapter, int i) {
        if (i < 0) {
            protectedAppsAdapter.getClass();
        } else if (i < protectedAppsAdapter.getItemCount()) {
            AppEntry appEntry = (AppEntry) protectedAppsAdapter.apps.get(protectedAppsAdapter.hasHeader ? i - 1 : i);
            ProtectedAppsListener protectedAppsListener = protectedAppsAdapter.listener;
            if (protectedAppsListener != null) {
                // The dialog opens only while the fragment is attached to an activity. The
                // listener must be an ActivityHolder, and the host must be an AppLockMainActivity.
                FragmentActivity activity = ((ActivityHolder) protectedAppsListener).fragment.getActivity();
                if (activity != null) {
                    AppLockMainActivity mainActivity = (AppLockMainActivity) activity;
                    String packageName = appEntry.packageName;
                    AppLockMainActivity.AppActionDialogFragment dialogFragment = new AppLockMainActivity.AppActionDialogFragment();
                    Bundle bundle = new Bundle();
                    // The package name is passed to the dialog under the "packageName" argument
                    // key.
                    bundle.putString("packageName", packageName);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.showSafely(mainActivity, "AppMenuDialogFragment");
                }
            }
        }
    }

    public interface ProtectedAppsListener {
    }

    public final class ProtectedAppGridHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        public final ImageView icon;
        public final TextView name;

        public ProtectedAppGridHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.iv_app_icon_inGrid);
            this.name = (TextView) view.findViewById(R.id.tv_app_name_inGrid);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            ProtectedAppsAdapter.onAppClicked(ProtectedAppsAdapter.this, getAdapterPosition());
        }

        /**
         * A long press does the same as a tap. Returning true consumes it, so no click follows.
         */
        @Override
        public final boolean onLongClick(View view) {
            ProtectedAppsAdapter.onAppClicked(ProtectedAppsAdapter.this, getAdapterPosition());
            return true;
        }
    }

    public final class ProtectedAppsFooterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final TextView title;
        public final Button actionButton;

        public ProtectedAppsFooterHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.iv_icon);
            this.title = (TextView) view.findViewById(R.id.tv_title);
            this.actionButton = (Button) view.findViewById(R.id.btn_action);
            // Only the action button is clickable, not the whole row.
            actionButton.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            ProtectedAppsAdapter protectedAppsAdapter = ProtectedAppsAdapter.this;
            ProtectedAppsListener protectedAppsListener = protectedAppsAdapter.listener;
            // Hands the current HeaderItem to the presenter, and only while a listener is set.
            if (protectedAppsListener != null) {
                HeaderItem headerItem = protectedAppsAdapter.holder;
                ((LockPresenter) ((ActivityHolder) protectedAppsListener).fragment.presenterDelegate.getPresenter()).handleHeaderAction(headerItem);
            }
        }
    }
}
