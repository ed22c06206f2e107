package com.alsato.security.appmanager.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.appmanager.model.BackupApk;
import com.alsato.security.appmanager.ui.presenter.AppBackupManagerPresenter;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.util.List;

import adapters.BackupListAdapter;
import app.anim.ViewClickListener;
import app.dialog.ApkInstallOrAntivirusListener;
import app.dialog.ApkShareOrSettingsListener;
import app.dialog.ConfirmOrUninstallClickListener;
import app.dialog.MultiActionDialogListener;
import app.ui.dialog.StatisticsDurationDialog;
import base.BaseMvpActivity;
import contract.AppBackupManagerView;
import mvp.RequiresPresenter;

/**
 * The backup manager: the APKs the app manager backed up, by whether their app is installed. A tap
 * opens a menu to install, share or delete the APK.
 */
@RequiresPresenter(AppBackupManagerPresenter.class)
public class AppBackupManagerActivity extends BaseMvpActivity<AppBackupManagerPresenter> implements AppBackupManagerView {
    public BackupListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout title = new LinearLayout(this);
        title.setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = new ImageView(this);
        back.setImageResource(R.drawable.th_title_bar_ic_back);
        back.setOnClickListener(new ViewClickListener(this, 4));
        title.addView(back, new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density)));
        TextView titleText = new TextView(this);
        titleText.setText(R.string.fc_backup_manager);
        titleText.setTextSize(18);
        title.addView(titleText);
        root.addView(title);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BackupListAdapter(new AppBackupManagerCallback(this));
        adapter.itemClickListener = apk -> BackupApkMenuDialogFragment.newInstance(apk).showInActivity(this, "backup_apk_menu");
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    @Override
    public void showBackupList(List groups) {
        adapter.setGroups(groups);
    }

    @Override
    public void showResult(boolean deleted) {
        if (deleted) {
            Toast.makeText(this, R.string.fc_backup_deleted, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void requestInstallPermission() {
        startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())));
    }

    @Override
    public Context getContext() {
        return this;
    }

    /** The menu of one backup: install, share, delete. */
    public static class BackupApkMenuDialogFragment extends StatisticsDurationDialog {

        public static BackupApkMenuDialogFragment newInstance(BackupApk apk) {
            BackupApkMenuDialogFragment fragment = new BackupApkMenuDialogFragment();
            Bundle args = new Bundle();
            args.putSerializable("backup_apk", apk);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            BackupApk apk = (BackupApk) requireArguments().getSerializable("backup_apk");
            AppBackupManagerActivity host = (AppBackupManagerActivity) requireActivity();
            LinearLayout root = new LinearLayout(inflater.getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(inflater.getContext());
            title.setText(apk.label);
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad, pad, pad / 2);
            root.addView(title);
            addButton(root, R.string.fc_install, new ApkInstallOrAntivirusListener(this, host, apk.path, 0));
            addButton(root, R.string.fc_share, new ApkShareOrSettingsListener(this, host, apk.path, 0));
            addButton(root, R.string.delete, new ConfirmOrUninstallClickListener(this, apk, host, 0));
            return root;
        }

        private static void addButton(LinearLayout root, int text, View.OnClickListener listener) {
            Button button = new Button(root.getContext());
            button.setText(text);
            button.setOnClickListener(listener);
            root.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Asks before a backup is deleted. */
    public static class DeleteConfirmDialogFragment extends ThinkDialogFragment<AppBackupManagerActivity> {

        public static DeleteConfirmDialogFragment newInstance(BackupApk apk) {
            DeleteConfirmDialogFragment fragment = new DeleteConfirmDialogFragment();
            Bundle args = new Bundle();
            args.putSerializable("backup_apk", apk);
            fragment.setArguments(args);
            return fragment;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            BackupApk apk = (BackupApk) requireArguments().getSerializable("backup_apk");
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(requireContext());
            builder.setTitle(R.string.dialog_title_confirm_to_delete);
            builder.setMessage(apk.label);
            builder.setPositiveButton(R.string.delete, new MultiActionDialogListener(0, requireActivity(), apk.path));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }
}
