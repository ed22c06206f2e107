package androidx.core.content.res;

import android.app.Activity;

import app.home.HomeFragment;

import utils.AndroidUtils;

/**
 * Runnable posted when the protection level colour changes (kind 1): the home page takes the new
 * colour for its background, and for the status bar while its first page is shown.
 */
public final class ProtectionColorRunnable implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public ProtectionColorRunnable(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        HomeFragment fragment = (HomeFragment) target;
        int color = value;
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        fragment.currentColor = color;
        fragment.mainLayout.setBackgroundColor(color);
        if (fragment.contentViewPager.getCurrentItem() == 0) {
            AndroidUtils.setStatusBarColor(activity.getWindow(), color);
        }
    }
}
