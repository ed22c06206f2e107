package com.facebook.internal;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.calvovia.view.WhatsAppFileView;
import app.license.ui.LicenseUpgradeActivity;

import com.alsato.security.alvavel.ui.activity.AlvaVelDeveloperActivity;
import com.alsato.security.antivirus.ui.activity.AntivirusAppsActivity;
import com.alsato.security.antivirus.ui.activity.AntivirusEngineReadyActivity;
import com.alsato.security.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import com.alsato.security.devicestatus.ui.activity.DeviceStatusActivity;
import com.alsato.security.junkclean.ui.activity.PrepareScanJunkActivity;
import com.alsato.security.recentapp.ui.activity.RecentAppMainActivity;

/**
 * Merged click listener (second group). The kind names the screen, target is that screen: back
 * buttons close it, the storage card's "clean" starts a junk scan, "restore" in the screenshot
 * recycle bin moves the selected files back, and "manage subscription" opens the store's
 * subscription page for this app.
 */
public final class j0_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public j0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                ((AntivirusAppsActivity) target).finish();
                return;
            case 2:
                ((AntivirusEngineReadyActivity) target).finish();
                return;
            case 4: {
                DeviceStatusActivity activity = (DeviceStatusActivity) target;
                activity.startActivity(new Intent(activity, PrepareScanJunkActivity.class));
                return;
            }
            case 7:
                ((RecentAppMainActivity) target).finish();
                return;
            case 8: {
                // The presenter's showEmptyView runs the rename task that moves the selected
                // entries out of the recycle bin to their original paths.
                ScreenshotRecycleBinActivity activity = (ScreenshotRecycleBinActivity) target;
                ((WhatsAppFileView) activity.getPresenter()).showEmptyView();
                return;
            }
            case 10:
                ((AlvaVelDeveloperActivity) target).finish();
                return;
            default: {
                LicenseUpgradeActivity activity = (LicenseUpgradeActivity) target;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/account/subscriptions?package=" + activity.getPackageName()));
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No browser or store app: nothing to open.
                }
                return;
            }
        }
    }
}
