package com.alsato.security.batterysaver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.phoneboost.PhoneBoostHelper;
import com.alsato.security.phoneboost.model.RunningApp;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import base.app.core.networkanalysis.model.NetworkApp;
import shared.app.main.common.ui.activity.BaseActivity;
import util.DataHolder;

/**
 * Battery saver: the battery level and the apps running in the background that drain it (those a
 * phone boost would stop), each with a check box; "hibernate" hands the checked ones to
 * HibernateAppActivity.
 */
public class BatterySaverMainActivity extends BaseActivity {
    public final List<RunningApp> apps = new ArrayList<>();
    public final Set<RunningApp> checkedApps = new HashSet<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TextView levelText;
    public TextView descText;
    public RecyclerView appList;
    public Button hibernateButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_saver_main);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.getConfigure()
                .setTitle(TitleBar.TitleMode.View, R.string.fa_battery_saver_title)
                .setBackClickListener(v -> finish())
                .apply();
        levelText = findViewById(R.id.tv_battery_level);
        descText = findViewById(R.id.tv_desc);
        appList = findViewById(R.id.rv_apps);
        appList.setLayoutManager(new LinearLayoutManager(this));
        appList.setAdapter(new AppAdapter());
        hibernateButton = findViewById(R.id.btn_hibernate);
        hibernateButton.setEnabled(false);
        hibernateButton.setOnClickListener(v -> hibernate());

        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery == null ? 100 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        levelText.setText(level < 0 || scale <= 0 ? "--" : level * 100 / scale + "%");

        final Context context = getApplicationContext();
        new Thread(() -> {
            final List<RunningApp> found = PhoneBoostHelper.getInstance(context).scanRunningApps();
            handler.post(() -> showApps(found));
        }, "BatterySaverScan").start();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void showApps(List<RunningApp> found) {
        apps.clear();
        apps.addAll(found);
        checkedApps.clear();
        checkedApps.addAll(found);
        appList.getAdapter().notifyDataSetChanged();
        descText.setText(getResources().getQuantityString(R.plurals.fa_battery_saver_apps, apps.size(), apps.size()));
        hibernateButton.setEnabled(!checkedApps.isEmpty());
    }

    /** Hands the checked apps to the hibernation screen. */
    public void hibernate() {
        PackageManager pm = getPackageManager();
        Set<NetworkApp> selected = new LinkedHashSet<>();
        for (RunningApp app : apps) {
            if (!checkedApps.contains(app)) {
                continue;
            }
            int uid = -1;
            try {
                ApplicationInfo info = pm.getApplicationInfo(app.packageName, 0);
                uid = info.uid;
            } catch (PackageManager.NameNotFoundException e) {
                // gone since the scan
            }
            selected.add(new NetworkApp(app.packageName, app.appName, uid));
        }
        DataHolder.getInstance().data.put(HibernateAppActivity.KEY_SELECTED_APPS, selected);
        HibernateAppActivity.startFlag = false;
        startActivity(new Intent(this, HibernateAppActivity.class));
        finish();
    }

    final class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return apps.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CheckBox row = new CheckBox(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final RunningApp app = apps.get(position);
            CheckBox row = (CheckBox) holder.itemView;
            row.setOnCheckedChangeListener(null);
            row.setText(app.appName);
            row.setChecked(checkedApps.contains(app));
            row.setOnCheckedChangeListener((b, checked) -> {
                if (checked) {
                    checkedApps.add(app);
                } else {
                    checkedApps.remove(app);
                }
                hibernateButton.setEnabled(!checkedApps.isEmpty());
            });
        }
    }
}
