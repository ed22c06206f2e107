package recyclebin;

import android.app.Activity;
import android.view.View;

/**
 * Back button: closes the screen it belongs to.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
