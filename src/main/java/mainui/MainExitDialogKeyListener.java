/*
 * Key listener for a main-screen dialog. It swallows the back key and shakes the given view with
 * R.anim.shake instead, so back cannot close the dialog; any other key returns false and gets the
 * default handling.
 */
package mainui;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.MainActivity;

public final class MainExitDialogKeyListener implements DialogInterface.OnKeyListener {

    public final MainActivity.MainFragment fragment;
    public final View view;

    public MainExitDialogKeyListener(MainActivity.MainFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        final Fragment fragment = this.fragment;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Animation shake = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.shake);
            view.startAnimation(shake);
            // Returning true marks the key as handled, so the dialog's own cancel-on-back does not
            // run.
            return true;
        }
        return false;
    }
}
