package host;

import base.DialogHostActivity;

/**
 * An activity that only shows a dialog (showDialogFragment) and closes with it.
 */
public abstract class BaseDialogActivity extends DialogHostActivity<Object> {

    @Override
    public abstract void showDialogFragment();
}
