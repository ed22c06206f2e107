package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;

import java.util.List;

import initengine.InitStepItem;

/**
 * The step list of the engine set-up screen: each row shows the step's name and status; the icon
 * spins while the step runs and turns to a check mark when it is done.
 */
public class OptimizeInfoAdapter extends RecyclerView.Adapter<OptimizeInfoAdapter.ViewHolder> {
    public final Activity activity;
    public List items;

    /** Views of one row. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView infoView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            infoView = itemView.findViewById(R.id.tv_info);
        }
    }

    public OptimizeInfoAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_init_engine_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InitStepItem item = (InitStepItem) items.get(position);
        holder.titleView.setText(item.name);
        holder.infoView.setText(item.status);
        holder.iconView.animate().cancel();
        if (item.inProgress) {
            holder.iconView.setImageResource(R.drawable.ic_init_processing);
            holder.iconView.animate().rotationBy(360 * 30).setDuration(30000).setInterpolator(new LinearInterpolator()).start();
        } else {
            holder.iconView.setRotation(0);
            holder.iconView.setImageResource(R.drawable.ic_vector_init_ok);
        }
    }
}
