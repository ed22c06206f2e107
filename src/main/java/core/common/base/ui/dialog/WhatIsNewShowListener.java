package core.common.base.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.WhatIsNewDialogFragment;

/**
 * Shown callback of the what's-new dialog: the change list starts at its first entry.
 */
public class WhatIsNewShowListener implements DialogInterface.OnShowListener {
    public final WhatIsNewDialogFragment fragment;

    public WhatIsNewShowListener(WhatIsNewDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (dialogInterface instanceof Dialog) {
            ListView listView = ((Dialog) dialogInterface).findViewById(R.id.th_lv_what_is_new);
            if (listView != null && listView.getCount() > 0) {
                listView.setSelection(0);
            }
        }
    }
}
