/*
 * Handles a dialog confirm click for one of two cases chosen by the type code: deleting a detected
 * threat from the antivirus screen, or answering a JavaScript prompt with the text the user typed.
 * The two Object fields hold a different pair of values for each case and are cast to match.
 */
package app.anim;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import com.alsato.security.antivirus.model.ThreatData;
import com.alsato.security.antivirus.ui.activity.AntivirusMainActivity;

import contract.AntivirusPresenter;

public final class PromptConfirmClickListener implements DialogInterface.OnClickListener {

    private final int type;
    private final Object first;
    private final Object second;

    public PromptConfirmClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                AntivirusMainActivity.ConfirmDeleteDialog fragment =
                        (AntivirusMainActivity.ConfirmDeleteDialog) first;
                // The second value must be the ThreatData the dialog asked about.
                ThreatData threat = (ThreatData) second;
                AntivirusMainActivity activity = (AntivirusMainActivity) fragment.getActivity();
                // If the fragment is detached, there is no activity, and the delete is skipped.
                if (activity != null) {
                    // Assumes the activity's presenter implements AntivirusPresenter.
                    AntivirusPresenter presenter = (AntivirusPresenter) activity.getPresenter();
                    presenter.deleteThreat(threat);
                }
                break;
            default:
                JsPromptResult jsPromptResult = (JsPromptResult) first;
                EditText editText = (EditText) second;
                // Returns the text field's current contents to the page as the prompt's answer.
                jsPromptResult.confirm(editText.getText().toString());
        }
    }
}
