/*
 * Reacts to a change of the disguise lock toggle. It copies the new state onto the title bar's
 * select-all and deselect-all items and updates the status text and a companion view. It then
 * saves the setting through LockPreferences and logs an analytics event.
 */
package app.applock.listener;

import android.view.View;
import android.widget.TextView;

import com.alsato.security.antivirus.R;
import com.alsato.security.applock.ui.activity.DisguiseLockActivity;
import com.welvelix.common.ui.thinklist.ThinkToggleButton;
import config.LockPreferences;
import analytics.Analytics;

public final class DisguiseLockToggleListener implements ThinkToggleButton.c_2 {
  public final DisguiseLockActivity activity;
  
  public final TextView text;
  
  public final View view;
  
  public DisguiseLockToggleListener(DisguiseLockActivity activity, TextView text, View view) {
    this.activity = activity;
    this.text = text;
    this.view = view;
  }
  
  @Override
  public final void a(ThinkToggleButton button, boolean enabled) {
    activity.selectAllItem.e = enabled;
    activity.deselectAllItem.e = enabled;
    activity.titleBar.c();
    int value;
    if (enabled) {
      value = R.string.enabled;
    } else {
      value = R.string.disabled;
    } 
    text.setText(value);
    // The companion view is hidden with GONE (8) when the lock is enabled and shown with VISIBLE
    // (0) when it is disabled.
    if (enabled) {
      value = 8;
    } else {
      value = 0;
    } 
    view.setVisibility(value);

    LockPreferences.getInstance(activity).setDisguiseLockEnabled(enabled);
    Analytics ins = Analytics.getInstance();
    // Each state logs its own event name, and no parameters are attached.
    if (enabled)
      ins.logEvent("enable_disguise_lock", null);
    else
      ins.logEvent("disable_disguise_lock", null);

  }
}
