/*
 * Handles a long press on the About screen. If the private "main" preferences already hold
 * developer_door_opened as true, it opens DeveloperActivity and finishes the About screen.
 * Otherwise it shows an AboutEditDialogFragment under the tag developerPanelConfirmDialog.
 */
package mainui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.alsato.security.main.ui.activity.AboutActivity;
import com.alsato.security.main.ui.activity.developer.DeveloperActivity;

public final class AboutDeveloperLongClickListener implements View.OnLongClickListener {

    public final AboutActivity activity;

    public AboutDeveloperLongClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        final AboutActivity activity = this.activity;
        Context context = activity.getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // A missing flag reads as false, so until it is written every long press shows the dialog.
        if (preferences != null && preferences.getBoolean("developer_door_opened", false)) {
            Intent intent = new Intent(activity, DeveloperActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            final AboutActivity.AboutEditDialogFragment dialogFragment = new AboutActivity.AboutEditDialogFragment();
            dialogFragment.show(activity.getSupportFragmentManager(), "developerPanelConfirmDialog");
        }
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
