/*
 * Host activity for a non-cancelable dialog that suggests locking one app, named by the "app_name"
 * and "package_name" intent extras. showDialogFragment copies both extras into the fragment's
 * arguments, and onCreateDialog reads them to show the app's name and icon. Cancel only closes.
 * Lock inserts the package name into the "locked_app" table through the DAO's database helper,
 * sends a config change notice when a row is inserted, shows a toast and closes. Any dismissal
 * also calls close().
 */
package com.alsato.security.applock.ui.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alsato.security.antivirus.R;
import com.alsato.security.applock.config.ConfigChangeController;

import dao.LockedAppDao;
import host.BaseDialogActivity;
import app.lock.security.AppLockHelper;
import model.AppEntry;

import imageloader.ImageLoader;

/**
 * Dialog activity recommending the user to lock an app
 */
public class RecommendToLockDialogActivity extends BaseDialogActivity {

    @Override
    public final void showDialogFragment() {
        Intent intent = getIntent();
        String appName = intent.getStringExtra("app_name");
        String packageName = intent.getStringExtra("package_name");

        RecommendToLockDialog dialogFragment = new RecommendToLockDialog();
        // Non-cancelable, so back presses and outside taps do not dismiss it; only the two buttons
        // end it.
        dialogFragment.setCancelable(false);

        Bundle bundle = new Bundle();
        bundle.putString("app_name", appName);
        bundle.putString("package_name", packageName);
        // Passing values as arguments lets the fragment read them again in onCreateDialog when it
        // is recreated.
        dialogFragment.setArguments(bundle);
        dialogFragment.showSafely(this, "RecommendToLockDialogFragment");
    }

    public static class RecommendToLockDialog extends com.welvelix.common.ui.dialog.ThinkDialogFragment {


        public final static  int DEFAULT_INDEX = 0;
        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle bundle = getArguments();

            final String appName = bundle.getString("app_name");
            final String packageName = bundle.getString("package_name");

            Context context = getContext();
            // The application context is used for the toast, which is shown right before the
            // dialog closes.
            Context appContext = context.getApplicationContext();

            View view = View.inflate(getContext(), R.layout.dialog_common_tip, null);

            ImageView ivTip = view.findViewById(R.id.iv_tip);
            ivTip.setImageResource(R.drawable.img_vector_recommend_to_lock);

            TextView tvDesc = view.findViewById(R.id.tv_desc);
            ImageView ivAppIcon = view.findViewById(R.id.iv_app_icon);
            // The string is parsed as HTML so that markup around the app name in the resource is
            // rendered.
            tvDesc.setText(Html.fromHtml(getString(R.string.dialog_title_recommend_to_lock, appName)));
            // The icon is loaded from a new AppEntry built from the package name alone.
            ImageLoader.with(view).load(new AppEntry(packageName)).into(ivAppIcon);

            Button btnNegative = view.findViewById(R.id.btn_negative);
            btnNegative.setText(com.tapjoy.sdk.R.string.cancel);
            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    close();
                }
            });

            Button btnPositive = view.findViewById(R.id.btn_positive);
            btnPositive.setText(R.string.lock);
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // getContext() is read at click time, while the fragment is attached.
                    AppLockHelper appLockHelper = AppLockHelper.getInstance(getContext());
                    LockedAppDao lockedAppDao = appLockHelper.lockedAppDao;
                    ContentValues values = new ContentValues();
                    values.put("package_name", packageName);
                    // SQLite insert returns the new row id, or -1 on error, so only a positive id
                    // sends the change notice.
                    if (lockedAppDao.dbHelper.getWritableDatabase().insert("locked_app", null, values) > 0L) {
                        ConfigChangeController.notifyChanged(4, appLockHelper.context);
                    }
                    Toast.makeText(appContext, R.string.toast_lock_succeed, Toast.LENGTH_SHORT).show();

                    close();
                }
            });

            com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder builder = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(getContext());
            builder.titleVisibility = 8;
            // The inflated layout carries the icon, the text and both buttons.
            builder.customView = view;
            return builder.create();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);

            close();
        }
    }
}
