/*
 * Feeds a RecyclerView one row per InitEngineInfo. setData hands over the list, onCreateViewHolder
 * inflates a row and caches its views, and onBindViewHolder fills those views. A row whose item is
 * still processing gets an icon that spins continuously, and the spin is torn down again when a
 * recycled row is bound to a finished item.
 */
package com.alsato.security.main.ui.adapter;

import android.animation.Animator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;

import base.app.core.main.model.InitEngineInfo;

import java.util.List;

public class InitEngineAdapter extends RecyclerView.Adapter<InitEngineAdapter.EngineViewHolder> {

    private Activity mHostActivity;

    private List<InitEngineInfo> mInitEngineInfos;

    public InitEngineAdapter(Activity activity) {
        mHostActivity = activity;
    }

    @Override
    public int getItemCount() {
        // Before setData, or after setData(null), this reports 0 rows, so onBindViewHolder never
        // reads a missing list.
        return mInitEngineInfos == null ? 0 : mInitEngineInfos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EngineViewHolder holder, int position) {
        InitEngineInfo initEngineInfo = mInitEngineInfos.get(position);

        if (initEngineInfo.processing) {
            holder.iconView.setImageResource(R.drawable.ic_init_processing);
            // Each 1000 ms linear turn ends in onAnimationEnd, which starts the next turn, so the
            // icon keeps spinning one turn per second while this listener stays set.
            holder.iconView.animate().setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    holder.iconView.animate().rotationBy(360)
                            .setDuration(1000)
                            .setInterpolator(new LinearInterpolator())
                            .start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            holder.iconView.animate().rotationBy(360)
                    .setDuration(1000)
                    .setInterpolator(new LinearInterpolator())
                    .start();
        } else {
            // The listener is cleared before cancel because cancelling also reports an animation
            // end, which would start another turn on a row that has finished; recycled holders can
            // still carry a spin from an earlier item.
            holder.iconView.animate().setListener(null);
            holder.iconView.animate().cancel();
            holder.iconView.setImageResource(R.drawable.ic_vector_init_ok);
        }

        // Only info equal to the localized done string gets the first colour; TextUtils.equals
        // puts a null info in the grey branch.
        if (TextUtils.equals(initEngineInfo.info, mHostActivity.getString(R.string.done))) {
            holder.infoView.setTextColor(0xFF36C27F);
        } else {
            holder.infoView.setTextColor(0xFF808080);
        }

        holder.titleView.setText(initEngineInfo.name);
        holder.infoView.setText(initEngineInfo.info);
    }

    @NonNull
    @Override
    public EngineViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_init_engine_item, viewGroup, false);
        return new EngineViewHolder(view);
    }

    /**
     * The list is kept by reference, not copied; the RecyclerView sees a new or changed list only
     * after one of the adapter's notify calls.
     */
    public void setData(List<InitEngineInfo> data) {
        mInitEngineInfos = data;
    }

    public class EngineViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView titleView;
        public TextView infoView;

        public EngineViewHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            infoView = itemView.findViewById(R.id.tv_info);
        }
    }
}
