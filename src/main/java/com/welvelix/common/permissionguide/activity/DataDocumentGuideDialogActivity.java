package com.welvelix.common.permissionguide.activity;

import com.alsato.security.antivirus.R;

/** The guide shown over the system folder picker: how to give the app access to the chosen folder. */
public class DataDocumentGuideDialogActivity extends GuideDialogActivity {

    @Override
    public CharSequence getGuideText() {
        return getString(R.string.fc_guide_data_document);
    }
}
