package com.alsato.security.wifisecurity.ui.activity;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.ScanResult2;

/**
 * Lists the risks a Wi-Fi security scan found, one row per finding with its description.
 */
public final class RiskItemsAdapter extends RecyclerView.Adapter<WifiSecurityMainActivity.ScanItemViewHolder> {
    public final List<ScanResult2> risks;

    public RiskItemsAdapter(List<ScanResult2> risks) {
        this.risks = risks;
    }

    @NonNull
    @Override
    public WifiSecurityMainActivity.ScanItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WifiSecurityMainActivity.ScanItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull WifiSecurityMainActivity.ScanItemViewHolder holder, int position) {
        holder.titleView.setText(risks.get(position).title);
    }

    @Override
    public int getItemCount() {
        return risks.size();
    }
}
