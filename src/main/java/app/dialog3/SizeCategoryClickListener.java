/*
 * Applies a size-category choice from a list dialog. The list index is mapped through
 * sizeCategories to a code, the matching label is shown, and the presenter's scan is restarted
 * with the activity's current filters.
 */
package app.dialog3;

import android.content.DialogInterface;
import android.widget.TextView;

import com.alsato.security.antivirus.R;
import com.alsato.security.elvifen.ui.activity.ScanElviFenActivity;

public final class SizeCategoryClickListener implements DialogInterface.OnClickListener {

    public final ScanElviFenActivity activity;
    public final int[] sizeCategories;

    public SizeCategoryClickListener(ScanElviFenActivity activity, int[] sizeCategories) {
        this.activity = activity;
        this.sizeCategories = sizeCategories;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A null activity makes the click do nothing.
        if (activity == null) {
            return;
        }
        // sizeCategories needs an entry for each list index.
        int sizeFilterSelect = sizeCategories[which];
        ScanElviFenActivity.LOG.debug("==> onSizeCategorySelected: " + sizeFilterSelect);
        // The chosen code is written to activity.typeFilter, which the scan call below reads.
        activity.typeFilter = sizeFilterSelect;
        TextView sizeTextView = activity.sizeTextView;
        String text;
        // Codes 0 to 4 have their own label, and any other code shows the unknown string.
        switch (sizeFilterSelect) {
            case 0:
                text = activity.getString(R.string.text_larger_than_10MB);
                break;
            case 1:
                text = activity.getString(R.string.text_larger_than_50MB);
                break;
            case 2:
                text = activity.getString(R.string.text_larger_than_100MB);
                break;
            case 3:
                text = activity.getString(R.string.text_larger_than_500MB);
                break;
            case 4:
                text = activity.getString(R.string.text_larger_than_1GB);
                break;
            default:
                text = activity.getString(R.string.unknown);
                break;
        }
        sizeTextView.setText(text);
        // The scan runs after the label is updated, using activity.typeFilter and
        // activity.sizeFilter as they stand at this point.
        activity.getPresenter().scanElviFen(activity.typeFilter, activity.sizeFilter);
    }
}
