/*
 * Dialog button handler that reads the text typed into the EditText, passes it with the activity's
 * currentClip to the presenter's setLabel, then dismisses the dialog fragment.
 */
package app.clipboard.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerActivity;

/**
 * Saves the edited text of the current clip.
 */
public final class SaveClipboardEditListener implements DialogInterface.OnClickListener {
    public final ClipboardManagerActivity.EditCurrentClipDialogFragment fragment;
    public final EditText input;

    public SaveClipboardEditListener(ClipboardManagerActivity.EditCurrentClipDialogFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The host is fetched and cast at click time, so the fragment must be attached to a
        // ClipboardManagerActivity when the button is pressed.
        ClipboardManagerActivity activity = (ClipboardManagerActivity) fragment.getActivity();
        //noinspection ConstantConditions
        String newText = input.getText().toString();
        activity.getPresenter().setLabel(activity.currentClip, newText);

        fragment.dismissSafely(fragment.getActivity());

    }
}
