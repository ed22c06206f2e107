/*
 * Shows a "what's new" dialog. onCreateDialog puts the app's version name into the title and lists
 * the content strings from the fragment arguments in a ListView. It then hands that view to
 * DialogBuilder as the custom view, together with the buttons and an optional title image. Button
 * clicks and the show event go to listener objects built with this fragment, and onDismiss
 * notifies a host activity that implements WhatIsNewListener.
 */
package com.welvelix.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alsato.security.antivirus.R;

import core.common.base.ui.dialog.WhatIsNewShowListener;
import core.common.base.ui.dialog.WhatIsNewPositiveListener;
import core.common.base.ui.dialog.WhatIsNewNegativeListener;
import core.common.base.ui.dialog.IconViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WhatIsNewDialogFragment extends ThinkDialogFragment {
    public static final boolean assertionsOff;
    /**
     * Argument keys read by onCreateDialog: content holds a string array, imageTitleResId an int
     * where 0 means no image, and the two button keys hold strings.
     */
    private static final String KEY_CONTENT = "content";
    private static final String KEY_IMAGE_TITLE_RES_ID = "imageTitleResId";
    private static final String KEY_NEGATIVE_BUTTON_TEXT = "negative_button_text";
    private static final String KEY_POSITIVE_BUTTON_TEXT = "positive_button_text";

    static {
        assertionsOff = false;
    }


    public static WhatIsNewDialogFragment newInstance(WhatIsNewArgs args) {
        new Bundle();
        new WhatIsNewDialogFragment();
        // The argument holder carries no data, so no instance is ever returned.
        throw null;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stays empty when the package lookup fails, which leaves the version slot in the title
        // blank.
        String versionName = "";
        try {
            Context context = getContext();
            // Without a context no dialog can be built, so an empty one is returned and dismissed
            // right after.
            if (context == null) {
                return emptyDialogAndDismiss();
            }
            versionName = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        Bundle bundle = getArguments();
        String[] content = bundle.getStringArray(KEY_CONTENT);
        int imageTitleResId = bundle.getInt(KEY_IMAGE_TITLE_RES_ID);
        String positiveButtonText = bundle.getString(KEY_POSITIVE_BUTTON_TEXT);
        String negativeButtonText = bundle.getString(KEY_NEGATIVE_BUTTON_TEXT);
        View content2 = View.inflate(getActivity(), R.layout.th_dialog_what_is_new, null);
        ((TextView) content2.findViewById(R.id.tv_title)).setText(getContext().getString(R.string.th_dialog_what_is_new_title, new Object[]{versionName}));
        ListView listView = (ListView) content2.findViewById(R.id.th_lv_what_is_new);
        String[] dataFrom = new String[]{"ItemMessage"};
        int[] dataTo = new int[]{R.id.th_tv_list_item_what_is_new_content};
        ArrayList<Map<String, String>> data = new ArrayList<>();
        // A missing content array gives an empty list.
        if (content != null) {
            for (String mapData : content) {
                Map<String, String> map = new HashMap<>();
                // Each string becomes a one-entry map under ItemMessage, which SimpleAdapter
                // copies into the row's text view. For example, content {"A", "B"} gives two rows.
                map.put("ItemMessage", mapData);
                data.add(map);
            }
        }
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), data, R.layout.th_list_item_what_is_new, dataFrom, dataTo);
        // Each row value is first offered to IconViewBinder.BINDER, which can take over its
        // binding from SimpleAdapter.
        adapter.setViewBinder(IconViewBinder.BINDER);
        listView.setAdapter(adapter);
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.customView = content2;
        // Without a given text, the positive button falls back to a library "ok" string, so the
        // dialog always has a positive button.
        if (positiveButtonText == null) {
            positiveButtonText = getString(com.tapjoy.sdk.R.string.ok);
        }
        CharSequence charSequence = positiveButtonText;
        builder.positiveText = charSequence;
        builder.positiveListener = new WhatIsNewPositiveListener(this);
        // setTitleIcon sets the large title image, which switches create() to its image-title
        // layout with a taller title area.
        if (imageTitleResId != 0) {
            builder.setTitleIcon(imageTitleResId);
        }
        // The negative button appears only when its text was given.
        if (negativeButtonText != null) {
            builder.negativeText = negativeButtonText;
            builder.negativeListener = new WhatIsNewNegativeListener(this);
        }
        Dialog dialog = builder.create();
        // DialogBuilder.create() sets no show listener, so this one does not replace another.
        dialog.setOnShowListener(new WhatIsNewShowListener(this));
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Calls super first, then notifies a host that implements WhatIsNewListener; other hosts
        // are not notified.
        super.onDismiss(dialog);
        FragmentActivity activity = getActivity();
        if (activity instanceof WhatIsNewListener) {
            ((WhatIsNewListener) activity).onDismissed();
        }
    }

    /**
     * Implemented by the host activity; onDismiss in this class calls onDismissed.
     */
    public interface WhatIsNewListener {
        void onNegativeClick();

        void onPositiveClick();

        void onDismissed();
    }

    public static class WhatIsNewArgs {
    }
}
