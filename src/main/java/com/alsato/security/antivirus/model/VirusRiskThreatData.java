/*
 * Risk threat record that carries a signature string, taken from virus_type_info, and writes it to
 * the parcel after the fields ThreatData writes.
 */
package com.alsato.security.antivirus.model;

import android.os.Parcel;

import androidx.annotation.DrawableRes;

public class VirusRiskThreatData extends RiskThreatData {
    public final String signature;

    public VirusRiskThreatData(String ignore_id, String installed_app_info, String virus_type_info, @DrawableRes int id, int type_info) {
        super(ignore_id, installed_app_info, id, type_info);
        this.signature = virus_type_info;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Written last here, so any field a subclass adds follows it in the parcel.
        parcel.writeString(this.signature);
    }
}
