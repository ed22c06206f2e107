package com.alsato.security.phoneboost.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.phoneboost.model.RunningApp;
import com.alsato.security.phoneboost.ui.presenter.PhoneBoostAddWhiteListPresenter;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import base.BaseMvpActivity;
import mvp.RequiresPresenter;

/**
 * Lists the running apps that a phone boost would stop; tapping one puts it on the boost
 * whitelist (it leaves the list), so boosts leave it running.
 */
@RequiresPresenter(PhoneBoostAddWhiteListPresenter.class)
public class PhoneBoostAddWhiteListActivity extends BaseMvpActivity<PhoneBoostAddWhiteListPresenter> implements PhoneBoostAddWhiteListPresenter.View {
    public final List<RunningApp> apps = new ArrayList<>();
    public TextView descText;
    public RecyclerView appList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_boost_add_white_list);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.getConfigure()
                .setTitle(TitleBar.TitleMode.View, R.string.title_white_list)
                .setBackClickListener(v -> finish())
                .apply();
        descText = findViewById(R.id.tv_desc);
        appList = findViewById(R.id.rv_apps);
        appList.setLayoutManager(new LinearLayoutManager(this));
        appList.setAdapter(new AppAdapter());
        getPresenter().loadApps();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showApps(List<RunningApp> found) {
        apps.clear();
        apps.addAll(found);
        appList.getAdapter().notifyDataSetChanged();
        descText.setText(apps.isEmpty() ? R.string.fa_boost_white_list_empty : R.string.fa_boost_white_list_add_desc);
    }

    final class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return apps.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final RunningApp app = apps.get(position);
            ((TextView) holder.itemView).setText(app.appName);
            holder.itemView.setOnClickListener(v -> {
                getPresenter().addToWhiteList(app);
                int index = apps.indexOf(app);
                if (index >= 0) {
                    apps.remove(index);
                    notifyItemRemoved(index);
                }
            });
        }
    }
}
