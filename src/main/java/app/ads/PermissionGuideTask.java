package app.ads;

import androidx.core.util.Consumer;

import com.alsato.security.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import java.util.List;

import app.iap.BillingManager;

/**
 * A deferred action chosen by kind, with the object it acts on (target) and its argument:
 * 8 shows the recycle bin groups on the screenshot recycle bin screen, 10 runs one Wi-Fi security
 * scanner with the result callback, 18 handles the purchases the billing client reported as
 * unacknowledged (their tokens; logged, as the billing stand-in cannot acknowledge).
 */
public final class PermissionGuideTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public PermissionGuideTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8: {
                ScreenshotRecycleBinActivity activity = (ScreenshotRecycleBinActivity) target;
                activity.adapter.setGroups((List) argument);
                activity.adapter.notifyDataSetChanged();
                activity.updateButtons();
                return;
            }
            case 10: {
                WifiSecurityMainPresenter.ScanResultCallback scanner = (WifiSecurityMainPresenter.ScanResultCallback) target;
                scanner.scan((Consumer) argument);
                return;
            }
            case 18: {
                List<?> tokens = (List<?>) argument;
                // The billing stand-in offers no acknowledge call, so each pending token is only
                // logged; the next purchase query reports it again.
                for (Object token : tokens) {
                    BillingManager.LOG.info("Unacknowledged purchase, token: " + token);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
