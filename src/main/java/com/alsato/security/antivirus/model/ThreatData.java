package com.alsato.security.antivirus.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

/**
 * One line of the antivirus result list: a title (or, for app threats, the package name), a
 * description, an icon and a type. Subclasses append their own fields after these when
 * parcelled; the concrete class name goes first so the creator can rebuild the right type.
 */
public class ThreatData implements Parcelable {
    public final String id;
    public final String description;
    @DrawableRes
    public final int iconRes;
    public final int type;

    public ThreatData(String id, String description, @DrawableRes int iconRes, int type) {
        this.id = id;
        this.description = description;
        this.iconRes = iconRes;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(getClass().getName());
        parcel.writeString(id);
        parcel.writeString(description);
        parcel.writeInt(iconRes);
        parcel.writeInt(type);
    }

    public static final Creator<ThreatData> CREATOR = new Creator<ThreatData>() {
        @Override
        public ThreatData createFromParcel(Parcel in) {
            String className = in.readString();
            String id = in.readString();
            String description = in.readString();
            int iconRes = in.readInt();
            int type = in.readInt();
            if (AppVirusRiskThreatData.class.getName().equals(className)) {
                String signature = in.readString();
                in.readString();
                return new AppVirusRiskThreatData(id, description, signature);
            }
            if (VirusRiskThreatData.class.getName().equals(className)) {
                return new VirusRiskThreatData(id, description, in.readString(), iconRes, type);
            }
            if (RiskThreatData.class.getName().equals(className)) {
                return new RiskThreatData(id, description, iconRes, type);
            }
            if (SafetyThreatData.class.getName().equals(className)) {
                return new SafetyThreatData(id, description, iconRes, type);
            }
            return new ThreatData(id, description, iconRes, type);
        }

        @Override
        public ThreatData[] newArray(int size) {
            return new ThreatData[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != getClass()) return false;
        ThreatData other = (ThreatData) o;
        return type == other.type && iconRes == other.iconRes
                && (id == null ? other.id == null : id.equals(other.id))
                && (description == null ? other.description == null : description.equals(other.description));
    }

    @Override
    public int hashCode() {
        int h = id == null ? 0 : id.hashCode();
        h = h * 31 + (description == null ? 0 : description.hashCode());
        return h * 31 + type;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + id + ", " + description + ", type=" + type + "}";
    }
}
