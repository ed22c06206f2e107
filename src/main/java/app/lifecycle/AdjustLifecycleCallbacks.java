/*
 * Forwards activity pause and resume to the Adjust SDK so its session tracking follows the
 * foreground activity; other lifecycle callbacks are left to ActivityLifecycleAdapter.
 */
package app.lifecycle;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.common.ActivityLifecycleAdapter;

import com.adjust.sdk.Adjust;

public final class AdjustLifecycleCallbacks extends ActivityLifecycleAdapter {
    @Override // app.common.ActivityLifecycleAdapter
    public final void onActivityPaused(@NonNull Activity activity) {
        Adjust.onPause();
    }

    @Override // app.common.ActivityLifecycleAdapter
    public final void onActivityResumed(@NonNull Activity activity) {
        Adjust.onResume();
    }
}
