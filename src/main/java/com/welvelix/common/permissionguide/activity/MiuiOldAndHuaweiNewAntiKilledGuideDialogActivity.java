package com.welvelix.common.permissionguide.activity;

import com.alsato.security.antivirus.R;

/** The guide over the system's background-running settings that keeps this app from being stopped (the MiuiOldAndHuaweiNew steps). */
public class MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity extends GuideDialogActivity {

    @Override
    public CharSequence getGuideText() {
        return getString(R.string.fc_guide_anti_killed_miui_old_huawei_new, getString(R.string.app_name));
    }
}
