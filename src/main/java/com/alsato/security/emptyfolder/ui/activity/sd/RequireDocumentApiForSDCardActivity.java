package com.alsato.security.emptyfolder.ui.activity.sd;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import app.anim.PrimaryDialogClickListener;
import app.anim.SecondaryDialogClickListener;
import app.ui.DispatchingClickListener;
import base.BaseMvpActivity;
import logging.Logger2;
import mvp.BaseView;

/**
 * Asks for write access to the SD card through the document API (the storage access framework):
 * a dialog explains it, then the system folder picker opens; the chosen tree is kept as
 * "sdcard_top_tree_url" in the "empty_folder" preferences (its grant is persisted) and the result
 * is RESULT_OK. On MIUI with DocumentsUI disabled, HowToEnableDocumentUIActivity is shown first.
 */
public class RequireDocumentApiForSDCardActivity extends BaseMvpActivity<BaseView> {
    public static final Logger2 LOG = Logger2.create(RequireDocumentApiForSDCardActivity.class);
    public static final int REQUEST_CODE_OPEN_DOCUMENT_TREE = 3;
    public static final int REQUEST_CODE_ENABLE_DOCUMENT_UI = 4;
    /** Play page of the system file picker, offered from the guide. */
    public static final String DOCUMENTS_UI_MARKET_URL = "market://details?id=com.google.android.documentsui";

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RequireDocumentApiForSDCardActivity.class), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            new SdCardAccessDialogFragment().showSafely(this, "SdCardAccessDialogFragment");
        }
    }

    /** Opens the system folder picker so the user can choose the SD card root. */
    public void requestDocumentPermission() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CODE_OPEN_DOCUMENT_TREE);
        } catch (ActivityNotFoundException e) {
            LOG.error("No document picker", e);
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ENABLE_DOCUMENT_UI) {
            // Back from the help screen: try the picker now.
            requestDocumentPermission();
        } else if (requestCode == REQUEST_CODE_OPEN_DOCUMENT_TREE) {
            Uri treeUri = data == null ? null : data.getData();
            if (resultCode != RESULT_OK || treeUri == null) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            try {
                getContentResolver().takePersistableUriPermission(treeUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (SecurityException e) {
                LOG.error("Cannot persist the grant of " + treeUri, e);
            }
            SharedPreferences preferences = getSharedPreferences("empty_folder", Context.MODE_PRIVATE);
            preferences.edit().putString("sdcard_top_tree_url", treeUri.toString()).apply();
            setResult(RESULT_OK);
            finish();
        }
    }

    /** Explains why the SD card access is needed; positive opens the picker, negative gives up. */
    public static class SdCardAccessDialogFragment extends ThinkDialogFragment<RequireDocumentApiForSDCardActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            setCancelable(false);
            return new Builder(getActivity())
                    .setTitle(R.string.fb_title_sdcard_access)
                    .setMessage(R.string.fb_msg_sdcard_access)
                    .setPositiveButton(R.string.grant, new PrimaryDialogClickListener(this, 3))
                    .setNegativeButton(R.string.cancel, new SecondaryDialogClickListener(this, 3))
                    .create();
        }
    }

    /** Steps for choosing the SD card in the picker, with a link to the picker app's page. */
    public static class GuideDialogFragment extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            Context context = inflater.getContext();
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(padding, padding, padding, padding);
            TextView steps = new TextView(context);
            steps.setText(R.string.fb_msg_sdcard_guide);
            layout.addView(steps);
            Button linkButton = new Button(context);
            linkButton.setText(R.string.fb_btn_open_documents_ui);
            linkButton.setGravity(Gravity.CENTER);
            linkButton.setOnClickListener(new DispatchingClickListener(0, this, DOCUMENTS_UI_MARKET_URL));
            layout.addView(linkButton);
            return layout;
        }
    }
}
