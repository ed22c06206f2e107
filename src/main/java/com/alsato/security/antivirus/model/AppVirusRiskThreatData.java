/*
 * Threat record for a flagged app package: the inherited id is returned as the package name and
 * feeds the image cache key, and the virus name is written to the parcel after the parent's
 * fields.
 */
package com.alsato.security.antivirus.model;

import android.os.Parcel;

import androidx.annotation.NonNull;

import charset.StandardCharsets;

import java.security.MessageDigest;

import model.AppPackageModel;

public class AppVirusRiskThreatData extends VirusRiskThreatData implements AppPackageModel {
    public final String virusName;

    public AppVirusRiskThreatData(String ignore_id, String installed_app_info, String virus_type_info) {
        super(ignore_id, installed_app_info, virus_type_info, 0, 2);
        this.virusName = virus_type_info;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(id.getBytes(StandardCharsets.CHARSET));
    }

    @Override
    public final String getPackageName() {
        return id;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // The parent has already written this same string as signature, so it appears twice in the
        // parcel, in this order.
        parcel.writeString(this.virusName);
    }
}
