/*
 * Negative-button handler for the bind-notification dialog; it only sends a cancel event to
 * analytics.
 */
package com.alsato.security.common.ui.activity;

import android.content.DialogInterface;

import analytics.Analytics;

public final class CancelClickListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        Analytics.getInstance().sendEvent("click_bind_notification_cancelled", null);
    }
}
