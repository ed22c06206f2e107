package com.alsato.security.applock.ui.activity;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import adapter.BreakInAlertAdapter;

import app.applock.listener.BreakInAlertsAfterUnlockCloseClickListener;
import app.applock.listener.BreakInAlertsAfterUnlockSettingsListener;

import applock.AppLockManager;

import base.BaseMvpActivity;

/**
 * Shown right after the lock screen is passed when someone got the password wrong meanwhile: the
 * new break-in reports. Opening it marks them as seen.
 */
public class BreakInAlertsAfterUnlockActivity extends BaseMvpActivity<Object> {
    public BreakInAlertAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_break_in_alert_list_edit);
        ArrayList<TitleBar.ButtonInfo> titleItems = new ArrayList<>();
        titleItems.add(new TitleBar.ButtonInfo(new TitleBar.IconHolder(R.drawable.ic_vector_setting),
                new TitleBar.TextHolder(R.string.settings), new BreakInAlertsAfterUnlockSettingsListener(this)));
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        titleBar.titleButtons = titleItems;
        configure.setTitle(R.string.fa_new_break_in_alerts);
        configure.setOnBackClickListener(new BreakInAlertsAfterUnlockCloseClickListener(this));
        configure.apply();
        findViewById(R.id.rl_edit_title_bar).setVisibility(android.view.View.GONE);
        ThinkRecyclerView recyclerView = findViewById(R.id.trv_break_in_alerts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setEmptyView(findViewById(R.id.ll_empty_view));
        adapter = new BreakInAlertAdapter();
        recyclerView.setAdapter(adapter);
        AppLockManager manager = AppLockManager.getInstance(this);
        Cursor all = manager.breakInReportStore.dbHelper.getReadableDatabase().query("break_in_report", null,
                "is_new = ?", new String[]{"1"}, null, null, "timestamp DESC");
        MatrixCursor copy = new MatrixCursor(all.getColumnNames());
        while (all.moveToNext()) {
            Object[] row = new Object[all.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = all.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) all.getLong(i) : all.getString(i);
            }
            copy.addRow(row);
        }
        all.close();
        manager.breakInReportStore.markAllRead();
        adapter.setCursor(copy);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        adapter.setCursor(null);
        super.onDestroy();
    }
}
