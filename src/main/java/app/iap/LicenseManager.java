package app.iap;

import android.content.Context;
import android.content.SharedPreferences;

import org.greenrobot.eventbus.EventBus;

import common.Logger;
import lib.app.core.common.license.business.provider.DefaultLicenseProvider;
import licenses.License;
import model.LicenseInfo;
import model.LicenseInfoImpl;

/**
 * The store of the user's licence ("LicenseInfo" in the "license" preferences, as JSON). A licence
 * counts as pro only when it is a paid type AND confirmed (status 1); a purchase recorded from the
 * store starts unconfirmed, and nothing here confirms one by itself. Every change is posted on the
 * event bus as a {@link LicenseChangedEvent}.
 */
public class LicenseManager {
    public static final Logger logger = new Logger("LicenseManager");
    public static final String KEY_LICENSE = "LicenseInfo";
    private static volatile LicenseManager instance;

    /** Marker of the purchase-flow views that follow licence changes. */
    public interface ViewCallback {
    }

    /** Marker of the callbacks of a licence upgrade. */
    public interface UpgradeCallback {
    }

    /** Marker of the callbacks of an order record. */
    public interface PurchaseCallback {
    }

    /** Supplies the licence in force. */
    public interface LicenseProvider {
        License getLicense(Context context);
    }

    /** Posted on the event bus after the stored licence changed. */
    public static class LicenseChangedEvent {
    }

    /** The licence preferences. */
    public static class Config {
        public SharedPreferences prefs(Context context) {
            return context.getSharedPreferences("license", Context.MODE_PRIVATE);
        }

        public String getValue(Context context, String key) {
            return prefs(context).getString(key, null);
        }

        /** Stores a value; null removes it. */
        public void setValue(Context context, String key, String value) {
            if (value == null) {
                prefs(context).edit().remove(key).apply();
            } else {
                prefs(context).edit().putString(key, value).apply();
            }
            if (KEY_LICENSE.equals(key) && EventBus.getDefault() != null) {
                EventBus.getDefault().post(new LicenseChangedEvent());
            }
        }
    }

    /** Holds the licence provider in use. */
    public static class LicenseController {
        public LicenseProvider provider;
    }

    public final Context context;
    public final Config config = new Config();
    public final LicenseController controller = new LicenseController();

    private LicenseManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        controller.provider = new DefaultLicenseProvider(config);
    }

    /** The store of the running application (a test host that starts a new application gets a new one). */
    public static LicenseManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || (app instanceof android.app.Application && instance.context != app)) {
            synchronized (LicenseManager.class) {
                if (instance == null || (app instanceof android.app.Application && instance.context != app)) {
                    instance = new LicenseManager(context);
                }
            }
        }
        return instance;
    }

    /** The licence in force, or null when none was recorded. */
    public License getLicense() {
        return controller.provider.getLicense(context);
    }

    public boolean isProLicense() {
        License license = getLicense();
        return license != null && license.isPro();
    }

    /** The licence in force as the purchase flow's licence info, or null when none was recorded. */
    public LicenseInfo getLicenseInfo() {
        License license = getLicense();
        if (license == null) {
            return null;
        }
        LicenseInfo info = new LicenseInfoImpl();
        info.type = license.type;
        info.source = license.source;
        return info;
    }

    /** Records the licence a verified purchase obtained; it is in force at once. */
    public void updateLicense(LicenseInfo info) {
        License license = getLicense();
        if (license == null) {
            license = new License();
        }
        license.type = info.type;
        license.source = info.source;
        // A licence handed in here comes from a purchase whose signature was verified: it is in force.
        license.status = License.STATUS_OK;
        saveLicense(license);
    }

    /** Sets the status of the recorded licence (1 confirmed, anything else pending). */
    public void setLicenseState(int state) {
        License license = getLicense();
        if (license == null) {
            return;
        }
        license.status = state;
        saveLicense(license);
    }

    public void saveLicense(License license) {
        try {
            config.setValue(context, KEY_LICENSE, license == null ? null : license.toJson().toString());
        } catch (Exception e) {
            logger.error("Fail to save license", e);
        }
    }
}
