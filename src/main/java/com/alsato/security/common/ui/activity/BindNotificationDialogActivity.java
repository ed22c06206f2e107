/*
 * Hosts a non-cancelable dialog that asks the user to grant notification access. Tapping the
 * positive button asks for the permission through a requester cached on AppDiaryHelper, tells
 * AdHelper the user is leaving the app, posts a task one minute ahead on the main handler and
 * raises a flag. When the fragment next resumes with that flag raised, it checks the access, logs
 * the outcome, shows a toast and closes only on success. Both the activity and the fragment call
 * PermissionRefresher on resume, and the activity also calls it on destroy.
 */
package com.alsato.security.common.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.browser.trusted.DispatchRunnable;
import androidx.compose.ui.text.input.StatelessCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;

import base.DialogHostActivity;

import com.adtiny.core.AdHelper;
import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.BaseDialogFragment;

import common.AppHandlers;

import helper.AppDiaryHelper;

import permission.PermissionManager;
import permission.PermissionRefresher;

import java.util.HashMap;

public class BindNotificationDialogActivity extends DialogHostActivity
{
    @Override
    public final void showDialogFragment()
    {
        // Being non-cancelable, the dialog can't be closed by back press or an outside tap, only
        // by its buttons or by a successful grant.
        BindNotificationDialogFragment fragment = new BindNotificationDialogFragment();
        fragment.setCancelable(false);
        fragment.showSafely(this, "BindNotificationDialogFragment");
    }

    public static class BindNotificationDialogFragment extends BaseDialogFragment<BindNotificationDialogActivity>
    {

        /**
         * Raised only by the confirm click and cleared by the first onResume that sees it, so each
         * request is checked and logged exactly once.
         */
        public boolean waitingForGrantResult = false;
        public final View.OnClickListener confirmClickListener = new View.OnClickListener()
        {
            @Override
            public final void onClick(View view)
            {
                FragmentActivity activity = getActivity();

                Analytics.getInstance().sendEvent("click_bind_notification_confirmed", null);

                // Requester 5 is fetched lazily and cached in a static field, so later clicks in
                // any instance reuse the same object.
                if (AppDiaryHelper.notificationRequester == null) AppDiaryHelper.notificationRequester = PermissionManager.getInstance().getRequester(5);
                AppDiaryHelper.notificationRequester.request(activity);


                AdHelper.getInstance().onJumpOutOfApp();
                StatelessCallback runnable = new StatelessCallback(16);
                DispatchRunnable task = new DispatchRunnable(6, runnable, "Notification");
                // 60000 ms is one minute; the task goes on the shared main handler, so it runs
                // even if this dialog is gone by then.
                AppHandlers.mainHandler.postDelayed(task, 60000L);
                // The flag is set after the request starts, so the onResume that follows the
                // return from the permission screen runs the check.
                waitingForGrantResult = true;
            }
        };


        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState)
        {
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_bind_notification);
            builder.setMessage(R.string.dialog_msg_bind_notification);
            // No listener is given here; the real one is attached in onShow, which stops
            // AlertDialog's default dismiss-on-click, so the dialog stays open while the user is
            // away.
            builder.setPositiveButton(R.string.grant, null);
            // The negative button keeps AlertDialog's default handling, so the dialog closes after
            // the cancel event is sent.
            builder.setNegativeButton(R.string.not_now, new CancelClickListener());

            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener()
            {
                @Override
                public final void onShow(DialogInterface dialogInterface)
                {
                    // Buttons exist only once the dialog is shown, which is why the listener is
                    // attached in OnShowListener rather than in the builder.
                    Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    if (button != null)
                    {
                        button.setOnClickListener(confirmClickListener);
                    }
                }
            });
            return dialog;
        }

        @Override
        public final void onDismiss(DialogInterface dialog)
        {
            super.onDismiss(dialog);
            this.dismissSafely();
        }

        @Override
        public final void onResume()
        {
            super.onResume();

            PermissionRefresher.refresh(getActivity());
            // A null activity means the fragment is no longer attached, so it closes itself
            // instead of running the check.
            BindNotificationDialogActivity activity = (BindNotificationDialogActivity) getActivity();
            if (activity == null)
            {
                this.dismiss();
                return;
            }

            if (waitingForGrantResult)
            {
                // Cleared before the check, so a later resume with no new request does nothing.
                waitingForGrantResult = false;

                boolean result = AppDiaryHelper.hasNotificationAccess(activity);
                Analytics analytics = Analytics.getInstance();
                HashMap<String, String> map = new HashMap<>();
                map.put("result", result ? "successful" : "failed");
                analytics.sendEvent("grand_bind_notification", map);

                if (result)
                {
                    Toast.makeText(getContext(), R.string.toast_grant_permission_succeed, Toast.LENGTH_LONG).show();
                    this.dismissSafely();
                }
                else
                {
                    // On failure the dialog stays open, so the user can tap grant again.
                    Toast.makeText(getContext(), R.string.toast_grant_permission_failed, Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public final void onStart()
        {
            super.onStart();

            Context context = getContext();
            if (context == null) return;

            // The negative button is only restyled in onStart, once the dialog exists, turning
            // "not now" gray.
            final Button button = ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE);
            button.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
        }
    }

    @Override
    public final void onDestroy()
    {
        // The permission state is refreshed before super.onDestroy, while the activity is still a
        // valid context.
        PermissionRefresher.refresh(this);
        super.onDestroy();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        PermissionRefresher.refresh(this);
    }
}
