package mvpui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import mvp.HostActivity;
import mvp.PresenterBinder;

/**
 * Root of the app's activities. It holds the presenter named by the class's presenter annotation:
 * created in onCreate (getPresenter() works in the subclass's onCreate body), bound to the
 * activity as its view once the activity's views exist (the first getPresenter() call after
 * setContentView, or at the latest the first onStart), carried through start/resume/pause/stop,
 * and unbound and destroyed in onDestroy. It answers getContext() with itself, and shows or dismisses dialog
 * fragments safely: an operation asked for after the state was saved waits until the activity
 * resumes instead of failing.
 */
public class ThinkActivity<P> extends AppCompatActivity implements HostActivity<P> {
    public final PresenterBinder presenterBinder = new PresenterBinder();
    public final List<Runnable> pendingDialogActions = new ArrayList<>();
    public boolean isResumed;
    /**
     * Set when this activity opened Google Play; the next resume calls
     * onJumpedToGooglePlayToResume().
     */
    public boolean jumpedToGooglePlay;
    /** Set by setContentView: from then on the activity's views exist and the view may be bound. */
    public boolean contentViewSet;

    /**
     * The presenter (null before onCreate or when the class names none). Once the content view
     * is set, the first call also binds this activity as the presenter's view, so a presenter
     * method called from the onCreate body finds its view bound.
     */
    @SuppressWarnings("unchecked")
    @Override
    public P getPresenter() {
        if (this.contentViewSet) {
            this.presenterBinder.attachView();
        }
        return (P) this.presenterBinder.presenter;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.contentViewSet = true;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.contentViewSet = true;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.contentViewSet = true;
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenterBinder.onCreate(this, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.presenterBinder.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResumed = true;
        this.presenterBinder.onResume();
        if (this.jumpedToGooglePlay) {
            this.jumpedToGooglePlay = false;
            onJumpedToGooglePlayToResume();
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        if (!this.pendingDialogActions.isEmpty()) {
            List<Runnable> actions = new ArrayList<>(this.pendingDialogActions);
            this.pendingDialogActions.clear();
            for (Runnable action : actions) {
                action.run();
            }
        }
    }

    @Override
    public void onPause() {
        this.isResumed = false;
        this.presenterBinder.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        this.presenterBinder.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        this.pendingDialogActions.clear();
        this.presenterBinder.onDestroy();
        super.onDestroy();
    }

    /**
     * True when a fragment transaction now would be lost (the state is saved or the activity is
     * going away).
     */
    public boolean isStateLocked() {
        FragmentManager fm = getSupportFragmentManager();
        return fm.isStateSaved() || fm.isDestroyed();
    }

    public void showDialogFragment(DialogFragment dialogFragment, String tag) {
        showDialogFragmentSafely(dialogFragment, tag);
    }

    /**
     * Shows the dialog now, or once the activity resumes when its state is saved. A dialog with
     * the same tag already shown is replaced.
     */
    public void showDialogFragmentSafely(final DialogFragment dialogFragment, final String tag) {
        if (isFinishing()) {
            return;
        }
        if (isStateLocked()) {
            this.pendingDialogActions.add(new Runnable() {
                @Override
                public void run() {
                    showDialogFragmentSafely(dialogFragment, tag);
                }
            });
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        Fragment old = tag == null ? null : fm.findFragmentByTag(tag);
        if (old instanceof DialogFragment && old != dialogFragment) {
            ((DialogFragment) old).dismissAllowingStateLoss();
        }
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(fm, tag);
        }
    }

    /**
     * Dismisses the dialog now, or once the activity resumes when its state is saved.
     */
    public void dismissDialogFragmentSafely(final DialogFragment dialogFragment) {
        if (dialogFragment == null) {
            return;
        }
        if (isStateLocked()) {
            this.pendingDialogActions.add(new Runnable() {
                @Override
                public void run() {
                    dismissDialogFragmentSafely(dialogFragment);
                }
            });
            return;
        }
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
    }

    /**
     * Dismisses the dialog fragment shown under tag, if there is one.
     */
    public void dismissDialogFragment(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            dismissDialogFragmentSafely((DialogFragment) fragment);
        }
    }

    /**
     * Called on the first resume after this activity sent the user to Google Play.
     */
    public void onJumpedToGooglePlayToResume() {
    }

    @Override
    public void startActivity(Intent intent) {
        if (isGooglePlayIntent(intent)) {
            this.jumpedToGooglePlay = true;
        }
        super.startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        if (isGooglePlayIntent(intent)) {
            this.jumpedToGooglePlay = true;
        }
        super.startActivity(intent, options);
    }

    public static boolean isGooglePlayIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        if ("com.android.vending".equals(intent.getPackage())) {
            return true;
        }
        Uri data = intent.getData();
        return data != null && ("market".equals(data.getScheme()) || "play.google.com".equals(data.getHost()));
    }
}
