package com.welvelix.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import mvpui.ThinkActivity;

/**
 * Base of the app's dialog fragments (ThinkDialogFragment extends it): shows and dismisses itself
 * safely through a ThinkActivity host (which waits while the state is saved), reaches its host
 * activity, finishes a host that only exists for the dialog, and builds an empty dialog that
 * closes itself when there is nothing to show. Dialogs are built with BaseDialogFragment.Builder
 * (the ThinkDialogFragment.Builder API).
 * <p>
 * Short names callers also use: K(activity) = dismissSafely(activity), f0(activity, tag) =
 * showSafely(activity, tag), m() = requireContext(), o() = getActivity().
 */
public class BaseDialogFragment<HOST_ACTIVITY extends FragmentActivity> extends DialogFragment {

    /**
     * The dialog builder (see ThinkDialogFragment.Builder).
     */
    public static class Builder extends ThinkDialogFragment.Builder {
        public Builder(Context context) {
            super(context);
        }
    }

    @SuppressWarnings("unchecked")
    public HOST_ACTIVITY getHostActivity() {
        return (HOST_ACTIVITY) getActivity();
    }

    /**
     * A null activity is a no-op; a ThinkActivity host dismisses through its own safe method.
     */
    public void dismissSafely(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        if (activity instanceof ThinkActivity) {
            ((ThinkActivity) activity).dismissDialogFragmentSafely(this);
        } else if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    /** Dismisses the dialog; a screen that only hosts it (a DialogHostActivity) is finished with it. */
    public void dismissSafely() {
        FragmentActivity activity = getActivity();
        dismissSafely(activity);
        if (activity instanceof base.DialogHostActivity && !activity.isFinishing()) {
            ((base.DialogHostActivity<?>) activity).finishHostActivity();
        }
    }

    /**
     * A null activity is a no-op; a ThinkActivity host shows through its own safe method.
     */
    public void showSafely(FragmentActivity activity, String tag) {
        if (activity == null) {
            return;
        }
        if (activity instanceof ThinkActivity) {
            ((ThinkActivity) activity).showDialogFragmentSafely(this, tag);
        } else {
            show(activity.getSupportFragmentManager(), tag);
        }
    }

    public void showInActivity(FragmentActivity activity, String tag) {
        showSafely(activity, tag);
    }

    public void showInActivity(FragmentActivity activity) {
        showSafely(activity, getClass().getSimpleName());
    }

    public void K(FragmentActivity activity) {
        dismissSafely(activity);
    }

    public void f0(FragmentActivity activity, String tag) {
        showSafely(activity, tag);
    }

    public Context m() {
        return requireContext();
    }

    public FragmentActivity o() {
        return getActivity();
    }

    /**
     * Finishes the activity the dialog is shown on (a DialogHostActivity closes with its dialog).
     */
    public void finishHostActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Closes the dialog and the activity behind it: the dialog is dismissed (if it still shows)
     * and the host activity finished. Safe to call again from onDismiss.
     */
    public void close() {
        if (isAdded() && !isRemoving()) {
            dismissAllowingStateLoss();
        }
        finishHostActivity();
    }

    /**
     * For onCreateDialog when there is nothing to show: returns a bare dialog and dismisses the
     * fragment right after the current call. Call it on the main thread.
     */
    public Dialog createEmptyDialog() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    dismissSafely(getActivity());
                }
            }
        });
        return new Dialog(requireContext());
    }
}
