/*
 * Popup callback for a risk threat that routes the chosen item to the presenter of the host's
 * activity: id 1 ignores the stored threat, id 2 removes it, and any other id is dropped.
 */
package com.alsato.security.antivirus.ui.activity;

import com.alsato.security.antivirus.model.RiskThreatData;
import com.alsato.security.antivirus.model.ThreatData;

import app.ui.common.ActionPopup;

public final class ThreatDialogListener implements ActionPopup.Callback2 {

    public final AntivirusMainActivity.ThreatListener host;
    public final ThreatData threatData;

    public ThreatDialogListener(AntivirusMainActivity.ThreatListener host, RiskThreatData threatData) {
        this.host = host;
        this.threatData = threatData;
    }

    @Override
    public final void onItemClick(ActionPopup.Item item) {
        if (item.itemId == 1) {
            host.activity.getPresenter().ignoreThreat(threatData);
        } else if (item.itemId == 2) {
            host.activity.getPresenter().removeThreat(threatData);
        }
    }

    /**
     * The before-item and dismiss hooks are empty, so showing or closing the popup has no effect
     * here.
     */
    @Override
    public final void onBeforeItem() {

    }

    @Override
    public final void onDismiss() {

    }
}
