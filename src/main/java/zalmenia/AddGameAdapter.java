/*
 * Adapter listing games that can be added. Each row shows an app's icon and label, and its add
 * button hands that app to the hosting AddGameActivity's presenter through showGameApp. The apps
 * list may be replaced or left null; when it is null the adapter reports no rows. Row ids come
 * from each app's hashCode, so stable ids follow the app rather than its position.
 */
package zalmenia;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import util.StringUtils;
import com.alsato.security.antivirus.R;
import com.alsato.security.selmemex.model.GameApp;
import com.alsato.security.selmemex.ui.activity.AddGameActivity;

import java.util.List;

import app.selmemex.view.GameAppOperationView;

public final class AddGameAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public List<GameApp> apps;
    public OnAddClickListener listener;

    public AddGameAdapter(Activity activity) {
        this.activity = activity;
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        List<GameApp> apps = this.apps;
        return apps == null ? 0 : apps.size();
    }

    @Override
    public final long getItemId(int i) {
        // Only called for positions below getItemCount, so apps is non-null here.
        return apps.get(i).hashCode();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddGameViewHolder addGameViewHolder = (AddGameViewHolder) holder;
        GameApp app = apps.get(position);
        Activity activity = this.activity;
        // Loads the app's icon into the row, using the activity as the loader's context and the
        // GameApp itself as the model.
        com.bumptech.glide.c_2.c(activity).e(activity).n(app).loadInto(addGameViewHolder.icon);
        addGameViewHolder.label.setText(app.getLabel(activity));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = StringUtils.inflate(parent, R.layout.list_item_add_app, parent, false);
        return new AddGameViewHolder(view);
    }

    public interface OnAddClickListener {
    }

    public final class AddGameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView label;
        public final ImageView icon;

        public AddGameViewHolder( @NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_logo);
            label = itemView.findViewById(R.id.tv_label);

            Button addButton = itemView.findViewById(R.id.btn_add);
            addButton.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {

            // NO_POSITION (-1) is returned while the row is being removed or the data changed
            // since layout, so negative positions are ignored. The size check covers a list that
            // shrank after binding.
            int pos = getAdapterPosition();
            if (pos >= 0) {
                if (pos >= apps.size()) {
                    return;
                }

                if (listener != null) {
                    GameApp app = apps.get(pos);
                    // The listener must be an AddGameActivity.AdapterListener; any other
                    // implementation makes this cast throw ClassCastException.
                    AddGameActivity.AdapterListener gameActivity = (AddGameActivity.AdapterListener) listener;
                    ((GameAppOperationView) gameActivity.activity.getPresenter()).showGameApp(app);
                }
            }
        }
    }

}
