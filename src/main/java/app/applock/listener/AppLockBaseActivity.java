/*
 * Base screen for unlock prompts that can also accept a fingerprint. onCreate reads from the
 * app_lock preferences whether fingerprint unlock is on, and reads the purpose, data and
 * stop_fingerprint extras from the launching intent. onPostCreate then shows or hides the
 * subclass's shake target view, and onStart schedules a delayed step when fingerprints are on.
 * After the user is verified, handlePurpose carries out the action the purpose asks for. finish is
 * overridden so that an unverified purpose 4 screen goes to the main screen.
 */
package app.applock.listener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alsato.security.antivirus.R;
import com.alsato.security.applock.config.ConfigChangeController;
import com.alsato.security.applock.ui.activity.AppLockMainActivity;
import com.alsato.security.applock.ui.activity.AppLockSettingsActivity;
import com.alsato.security.applock.ui.activity.BaseAppLockActivity;
import com.alsato.security.main.ui.activity.MainActivity;
import app.lock.security.AppLockHelper;
import app.lock.security.FingerprintLockManager;
import base.BaseMvpActivity;
import logging.Logger2;
import mvp.BaseView;

public abstract class AppLockBaseActivity extends BaseMvpActivity<BaseView> {

    public static final Logger2 LOG = Logger2.forClass(AppLockBaseActivity.class);

    /**
     * Selects what handlePurpose does: 1 opens the app lock main screen, 2 its settings, 3 unlocks
     * the package named in data, and 4 sets the passed-lock flag. It defaults to 1 when the intent
     * has no extra.
     */
    public int purpose = 1;
    public boolean fingerprintEnabled = false;
    public String data;
    public boolean stopFingerprint = true;
    /**
     * Set by handlePurpose. finish reads it, so a purpose 4 screen closed without verification
     * starts the main screen instead of just finishing.
     */
    public boolean handled = false;

    /**
     * The view that is hidden when fingerprint unlock is off and shaken when a fingerprint attempt
     * fails.
     */
    public abstract ViewGroup getShakeTargetView();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        SharedPreferences prefs = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        fingerprintEnabled = prefs != null && prefs.getBoolean("fingerprint_unlock_enabled", false);

        purpose = getIntent().getIntExtra("purpose", 1);
        data = getIntent().getStringExtra("data");
        stopFingerprint = getIntent().getBooleanExtra("stop_fingerprint", true);
    }

    @Override
    public final void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        getShakeTargetView().setVisibility(fingerprintEnabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void onStart() {
        super.onStart();

        if (fingerprintEnabled) {
            // Posts the DelayedStepRunnable with this activity and code 7 half a second after
            // start, and only when fingerprint unlock is on.
            new Handler().postDelayed(new androidx.core.widget.DelayedStepRunnable(this, 7), 500);
        }
    }

    @Override
    public final void onStop() {
        // Cancels the fingerprint session on stop, unless the launcher passed stop_fingerprint as
        // false.
        if (stopFingerprint && fingerprintEnabled) {
            FingerprintLockManager.getInstance(AppLockBaseActivity.this).cancel();
        }

        super.onStop();
    }

    public final void handlePurpose() {
        handled = true;

        // handlePurpose runs whichever way the user was verified, so the fingerprint session is
        // cancelled here too.
        if (fingerprintEnabled) {
            FingerprintLockManager.getInstance(this).cancel();
        }

        if (purpose == 1) {
            startActivity(new Intent(this, AppLockMainActivity.class));
        } else if (purpose == 2) {
            startActivity(new Intent(this, AppLockSettingsActivity.class));
        } else if (purpose == 3) {
            // Remove the package from the locked apps table
            AppLockHelper appLockHelper = AppLockHelper.getInstance(this);
            // Deletes the locked_app row whose package_name equals data. A config change with code
            // 4 is reported only if at least one row was removed, but the success toast is shown
            // either way.
            if (appLockHelper.lockedAppDao.dbHelper.getWritableDatabase()
                    .delete("locked_app", "package_name = ?", new String[]{data}) > 0) {
                ConfigChangeController.notifyConfigChanged(4, appLockHelper.context);
            }
            Toast.makeText(this, R.string.toast_cancel_to_lock_succeed, Toast.LENGTH_SHORT).show();
        } else if (purpose == 4) {
            BaseAppLockActivity.passedLock = true;
        }
    }

    @Override
    public final void finish() {
        // For purpose 4 without a completed verification, the screen is not finished. MainActivity
        // is started with NEW_TASK and CLEAR_TOP instead, which closes activities stacked above an
        // existing MainActivity.
        if (!handled && purpose == 4) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            super.finish();
        }
    }
}
