/*
 * Shows a settings screen with one switch for the notification toolbar, stored under
 * notification_toolbar_enabled in the toolbar preferences. The switch is rebuilt from the stored
 * value in onCreate, and again in each onStart after PermissionRefresher.refresh runs. Turning the
 * switch on saves true and starts ToolbarService through ServiceStarter. Turning it off goes
 * through a confirmation dialog whose turn_off button is handled by DialogClickListener.
 */
package com.alsato.security.toolbar.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.core.state.DispatchingCallback;
import androidx.core.content.ContextCompat;

import app.anim.ActionClickListener;
import app.anim.DialogClickListener;

import base.BaseMvpActivity;

import com.alsato.security.antivirus.R;
import com.alsato.security.toolbar.service.ToolbarService;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import listadapter.ListItemAdapter;

import mvp.BaseView;

import permission.PermissionRefresher;

import service.ServiceStarter;

import toolbar.widget.AppContextProvider;

public class ToolbarSettingActivity extends BaseMvpActivity<BaseView> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_setting);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_toolbar);
        configure.showBackButton(new ActionClickListener(this, 18));
        configure.apply();

        setupToggleList();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Refreshing and then rebuilding on every start lets the switch show any change made while
        // the screen was hidden.
        PermissionRefresher.refresh(this);

        setupToggleList();
    }

    public void setupToggleList() {
        // Each call builds a new list and adapter that replace the old ones, so items are never
        // added twice.
        ArrayList toggleItemList = new ArrayList<>();

        SharedPreferences sharedPreferences = getSharedPreferences("toolbar", 0);
        ToggleThinkItem toggleItem = new ToggleThinkItem(getString(R.string.enable), this,
                sharedPreferences == null ? true : sharedPreferences.getBoolean("notification_toolbar_enabled", true), 1);
        toggleItem.setToggleButtonClickListener(toggleListener);
        toggleItemList.add(toggleItem);

        ListItemAdapter adapter = new ListItemAdapter(toggleItemList);
        ThinkList listView = (ThinkList) findViewById(R.id.tl_enable);
        listView.setAdapter(adapter);
    }

    public final ToggleThinkItem.ToggleButtonClickListener toggleListener = new ToggleThinkItem.ToggleButtonClickListener() {
        @Override
        public boolean onToggleButtonClicked(int itemPosition, boolean isOn) {
            // Turning off goes through the confirmation dialog, and this returns false; turning on
            // returns true.
            if (isOn) {
                new ConfirmDisableNotificationToolbarDialogFragment().showSafely(ToolbarSettingActivity.this, "ConfirmDisableNotificationToolbarDialogFragment");
                return false;
            }
            return true;
        }

        @Override
        public void onToggleButtonSwitched(int itemPosition, boolean isOn) {
            // Only the item at position 1 is handled.
            if (itemPosition != 1) {
                return;
            }

            // Only the on case has a branch here: it writes true with apply and then starts
            // ToolbarService.
            if (isOn) {
                // The context from AppContextProvider, not the activity, is used for both the
                // preferences and the service intent.
                Context appContext = AppContextProvider.getInstance(ToolbarSettingActivity.this).context;
                SharedPreferences sharedPreferences = appContext.getSharedPreferences("toolbar", 0);
                // If the preferences are null the write is skipped, but the service still starts.
                SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                if (editor != null) {
                    editor.putBoolean("notification_toolbar_enabled", true);
                    editor.apply();
                }

                Intent serviceIntent = new Intent(appContext, ToolbarService.class);
                ServiceStarter.getInstance(appContext).startService(serviceIntent, true, new DispatchingCallback(18));
            }
        }
    };

    public static class ConfirmDisableNotificationToolbarDialogFragment extends BaseDialogFragment<ToolbarSettingActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            View view = View.inflate(getActivity(), R.layout.dialog_suggest_grant_permission_toolbar, null);

            TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
            String appName = getString(com.inmobi.ads.R.string.app_name);
            // The app name is inserted into the confirmation message.
            tvDesc.setText(getString(R.string.dialog_msg_confirm_turn_off_notification, appName));

            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getContext());
            builder.headerVisibility = 8;
            builder.contentView = view;
            // still_use has no listener; only turn_off gets a handler, DialogClickListener(this,
            // 5).
            builder.setPositiveButton(R.string.still_use, null);
            builder.positiveButtonColorSet = true;
            builder.positiveButtonColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
            builder.setNegativeButton(R.string.turn_off, new DialogClickListener(this, 5));
            builder.negativeButtonColorSet = true;
            builder.negativeButtonColor = ContextCompat.getColor(getContext(), R.color.th_text_light_light_light_gray);
            return builder.create();
        }

        @Override
        public void onStart() {
            super.onStart();

            // If the activity or the dialog window is missing, the dialog keeps its default size.
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            Window window = getDialog().getWindow();
            WindowManager manager = activity.getWindowManager();
            if (window == null) {
                return;
            }

            // The width is the screen width minus 96 pixels, so 1080 becomes 984, and the height
            // wraps the content.
            int dialogWidth = manager.getDefaultDisplay().getWidth() - 96;
            WindowManager.LayoutParams parameters = window.getAttributes();
            parameters.width = dialogWidth;
            parameters.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(parameters);
        }
    }
}
