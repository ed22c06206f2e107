/*
 * Click handler for the enable-disguise switch. It reads the toggle's e field and calls a(true) on
 * the toggle when e is true and b(true) when it is false; both calls pass true.
 */
package app.applock.listener;

import android.view.View;

import com.alsato.security.applock.ui.activity.DisguiseLockActivity;
import com.welvelix.common.ui.thinklist.ThinkToggleButton;

public final class DisguiseLockToggleClickListener implements View.OnClickListener {
    public final DisguiseLockActivity activity;

    public DisguiseLockToggleClickListener(DisguiseLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 点击了"启用伪装Lock"开关
        boolean enabled = activity.enableToggle.e;
        ThinkToggleButton t;
        if (enabled) {
            t = activity.enableToggle;
            t.a(true);
        } else {
            t = activity.enableToggle;
            t.b(true);
        }
    }
}
