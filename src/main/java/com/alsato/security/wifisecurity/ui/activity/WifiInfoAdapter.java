/*
 * Shows a list of scan results in a RecyclerView, writing each result's title into a
 * ScanItemViewHolder taken from the main activity. The list passed to the constructor is kept by
 * reference, so its current contents drive both getItemCount and binding.
 */
package com.alsato.security.wifisecurity.ui.activity;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import model.ScanResult2;

public final class WifiInfoAdapter extends RecyclerView.Adapter {
    public final List items;

    public WifiInfoAdapter(ArrayList wifiInfos) {
        this.items = wifiInfos;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder below only ever builds ScanItemViewHolder.
        WifiSecurityMainActivity.ScanItemViewHolder viewHolder = (WifiSecurityMainActivity.ScanItemViewHolder) holder;
        ScanResult2 wifiInfo = (ScanResult2) items.get(position);
        viewHolder.titleView.setText(wifiInfo.title);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WifiSecurityMainActivity.ScanItemViewHolder(parent);
    }
}
