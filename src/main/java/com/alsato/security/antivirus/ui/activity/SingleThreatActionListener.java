/*
 * Popup callback for a single risk threat that reacts to one action only: item id 1 asks the
 * presenter of the host's activity to ignore the stored threat, and any other id, like the
 * before-item and dismiss events, does nothing.
 */
package com.alsato.security.antivirus.ui.activity;

import com.alsato.security.antivirus.model.RiskThreatData;
import com.alsato.security.antivirus.model.ThreatData;

import app.ui.common.ActionPopup;

public final class SingleThreatActionListener implements ActionPopup.Callback2 {

    public final AntivirusMainActivity.ThreatListener host;
    public final ThreatData threatData;

    public SingleThreatActionListener(AntivirusMainActivity.ThreatListener host, RiskThreatData threatData) {
        this.host = host;
        this.threatData = threatData;
    }

    @Override
    public final void onItemClick(ActionPopup.Item item) {
        if (item.itemId == 1) {
            host.activity.getPresenter().ignoreThreat(threatData);
        }
    }

    @Override
    public final void onBeforeItem() {

    }

    @Override
    public final void onDismiss() {

    }
}
