package events;

import android.content.Intent;

import com.alsato.security.main.ui.activity.PrivacyActivity;
import com.alsato.security.main.ui.activity.PrivacyPolicyActivity;

import com.welvelix.common.ui.thinklist.ThinkListItem;

/** Row clicks of the privacy list, by kind. Kind 9: row 1 opens the privacy policy. */
public class PrivacyItemClickListener implements ThinkListItem.DialogListener {
    public final Object target;
    public final int kind;

    public PrivacyItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position, int id) {
        if (kind == 9 && id == 1) {
            PrivacyActivity activity = (PrivacyActivity) target;
            activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
        }
    }
}
