package lib.app.core.diary.ui.activity;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the app diary developer screen: closes it.
 */
public final class DiaryDeveloperBackClickListener implements View.OnClickListener {
    public final Activity activity;

    public DiaryDeveloperBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
