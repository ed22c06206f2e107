package applock.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;

import common.Logger;
import expandable.ExpandableAdapter;
import imageloader.ImageLoader;
import model.AppEntry;
import util.ViewUtils;

/**
 * Expandable app-section list whose header row is bound from a HeaderItem. getFilter returns null,
 * so callers must not filter through it.
 */
public final class AppLockSectionAdapter extends ExpandableAdapter
        implements Filterable {
    public static final int TAG_INDEX = 0;

    static {
        Logger.create(AppLockSectionAdapter.class);
    }

    protected AppLockSectionAdapter() {
        // Starts with a null group list passed to the base adapter.
        super(null);
    }

    @Override
    public final int getChildCount(Object obj) {
        return ((AppItem) obj).getAppCount();
    }

    @Override
    public final Filter getFilter() {
        return null;
    }

    @Override
    public final void onBindChildViewHolder(RecyclerView.ViewHolder viewHolder, int i, int i2) {
        AppEntry appEntry;
        AppLockSectionItemHolder appLockSectionItemHolder = (AppLockSectionItemHolder) viewHolder;
        AppItem appItem = (AppItem) getGroup(i);
        if (appItem instanceof AppListSection) {
            appEntry = (AppEntry) ((AppListSection) appItem).apps.get(i2);
            TextView name = appLockSectionItemHolder.name;
            appEntry.loadLabel(null);
            name.setText(appEntry.label);
            ImageLoader.with(null);
            throw null;
        }
        ((ExtraSection) appItem).getClass();
        throw null;
    }

    @Override
    public final void onBindGroupViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AppLockSectionHeaderHolder appLockSectionHeaderHolder = (AppLockSectionHeaderHolder) viewHolder;
        AppItem appItem = (AppItem) getGroup(i);
        // As in the add screen, only the first section has no gap above its title.
        if (i == 0) {
            appLockSectionHeaderHolder.headerGap.setVisibility(8);
        } else {
            appLockSectionHeaderHolder.headerGap.setVisibility(0);
        }
        appLockSectionHeaderHolder.title.setText(appItem.name);
    }

    @Override
    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, Object obj) {
        AppLockSectionFooterHolder appLockSectionFooterHolder = (AppLockSectionFooterHolder) viewHolder;
        HeaderItem headerItem = (HeaderItem) obj;
        appLockSectionFooterHolder.icon.setImageResource(headerItem.iconRes);
        appLockSectionFooterHolder.title.setText(headerItem.title);
        appLockSectionFooterHolder.actionButton.setText(headerItem.subtitle);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup viewGroup) {
        return new AppLockSectionItemHolder(ViewUtils.inflate(viewGroup, R.layout.list_item_applock_item, viewGroup, false));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup viewGroup) {
        return new AppLockSectionHeaderHolder(ViewUtils.inflate(viewGroup, R.layout.list_item_applock_section, viewGroup, false));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return new AppLockSectionFooterHolder(ViewUtils.inflate(viewGroup, R.layout.view_applock_items_header, viewGroup, false));
    }

    public final class AppLockSectionItemHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public final View divider;
        public final TextView name;
        public final View mask;

        public AppLockSectionItemHolder(View view) {
            super(view);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);
            name = (TextView) view.findViewById(R.id.tv_name);
            // iv_select is an ImageView in this layout, not a CheckBox.
            ImageView selectView = (ImageView) view.findViewById(R.id.iv_select);
            this.divider = view.findViewById(R.id.v_divider);
            this.mask = view.findViewById(R.id.v_mask);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            getAdapterPosition();
            int tagIndex = AppLockSectionAdapter.TAG_INDEX;
            ExpandableAdapter adapter = AppLockSectionAdapter.this;
            adapter.hasHeader();
            adapter.getClass();
        }
    }

    public final class AppLockSectionHeaderHolder extends RecyclerView.ViewHolder {
        public final View headerGap;
        public final TextView title;

        public AppLockSectionHeaderHolder(View view) {
            super(view);
            headerGap = view.findViewById(R.id.v_header_gap);
            title = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    public final class AppLockSectionFooterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final TextView title;
        public final Button actionButton;

        public AppLockSectionFooterHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_icon);
            title = (TextView) view.findViewById(R.id.tv_title);
            actionButton = (Button) view.findViewById(R.id.btn_action);
            // Only the action button in the header row takes clicks.
            actionButton.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int tagIndex = AppLockSectionAdapter.TAG_INDEX;
            AppLockSectionAdapter.this.getClass();
        }
    }
}
