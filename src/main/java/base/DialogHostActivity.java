package base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import shared.app.main.common.ui.activity.BaseActivity;

/**
 * A screen that only hosts a dialog: on a fresh start it calls showDialogFragment() (whose
 * default calls showContentDialog()); the dialog finishes the activity when it goes away
 * (ThinkDialogFragment.finishHostActivity()). Its theme is set in the manifest.
 */
public class DialogHostActivity<P> extends BaseActivity<P> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showDialogFragment();
        }
    }

    public void showDialogFragment() {
        showContentDialog();
    }

    public void showContentDialog() {
    }

    /**
     * Finishes without the window animation, so the dialog and the activity go away together.
     */
    public void finishHostActivity() {
        finish();
        overridePendingTransition(0, 0);
    }
}
