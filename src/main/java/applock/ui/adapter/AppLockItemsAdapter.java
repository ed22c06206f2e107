package applock.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;

import common.Logger;
import util.ViewUtils;

/**
 * Inflates list_item_applock_item rows. getItemCount always returns 0, so RecyclerView asks it to
 * bind nothing.
 */
public final class AppLockItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TAG_INDEX = 0;

    static {
        Logger.create(AppLockItemsAdapter.class);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AppLockItemsHolder(ViewUtils.inflate(viewGroup, R.layout.list_item_applock_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        AppLockItemsHolder itemsHolder = (AppLockItemsHolder) viewHolder;
        throw null;
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    public final class AppLockItemsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View divider;
        public final View mask;

        public AppLockItemsHolder(View view) {
            super(view);

            ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
            TextView name = (TextView) view.findViewById(R.id.tv_name);
            // In this layout, iv_select is an ImageView, whereas the add-app layout uses a
            // CheckBox with that id.
            ImageView select = (ImageView) view.findViewById(R.id.iv_select);
            this.divider = view.findViewById(R.id.v_divider);
            this.mask = view.findViewById(R.id.v_mask);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            int tagIndex = AppLockItemsAdapter.TAG_INDEX;
            AppLockItemsAdapter.this.getClass();
            if (adapterPosition >= 0) {
                throw null;
            }
            throw null;
        }
    }
}
