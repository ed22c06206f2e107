package base.common.license.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import app.license.ui.LicenseUpgradeActivity;
import device.AppUtils;
import mvp.RequiresPresenter;

/**
 * Base of an upgrade screen that is told where it was opened from and the current sale window:
 * inside the sale window it offers the promotion products, otherwise all products. The purchase
 * scene is the launch source; the licence check is the subclass's.
 */
@RequiresPresenter(LicenseUpgradePresenter.class)
public abstract class BaseLicenseUpgradeActivity extends LicenseUpgradeActivity {

    public abstract boolean isProLicense();

    public abstract String getFromMedia();

    /** Start of the sale window (ms since the epoch); 0 when there is none. */
    public abstract long getSaleStartTime();

    /** End of the sale window (ms since the epoch); 0 when there is none. */
    public abstract long getSaleEndTime();

    public boolean isInSale() {
        long now = System.currentTimeMillis();
        long start = getSaleStartTime();
        long end = getSaleEndTime();
        return start > 0 && end > start && now >= start && now < end;
    }

    @Override
    public LicenseUpgradePresenter.ProductGroup getUpgradeScope() {
        return isInSale() ? LicenseUpgradePresenter.ProductGroup.PROMOTION : LicenseUpgradePresenter.ProductGroup.ALL;
    }

    @Override
    public boolean isProPurchased() {
        return isProLicense();
    }

    @Override
    public String getPurchaseScene() {
        return getFromMedia();
    }

    @Override
    public long getInstallDays() {
        return AppUtils.getInstallTime(this);
    }

    @Override
    public long getLaunchTimes() {
        SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        return preferences == null ? 0 : preferences.getInt("launch_times", 0);
    }

    /** Shows the screen as already upgraded. */
    public void showProLicenseState() {
        showUpgradedState();
    }
}
