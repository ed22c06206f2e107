/*
 * Carries a usage summary between components as a Parcelable: an app count, a total used time, and
 * a package name and used time for each of two apps. The private constructor reads the fields in
 * exactly the order writeToParcel writes them, so any new field must go at the same position in
 * both methods.
 */
package com.alsato.security.appdiary.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppUsageReport implements Parcelable {

    public int appCount;

    public long totalUsedTime;

    public String app1PackageName;
    public long app1UsedTime;
    public String app2PackageName;
    public long app2UsedTime;

    public AppUsageReport() {
    }

    private AppUsageReport(Parcel in) {
        appCount = in.readInt();
        totalUsedTime = in.readLong();

        app1PackageName = in.readString();
        app1UsedTime = in.readLong();
        app2PackageName = in.readString();
        app2UsedTime = in.readLong();
    }

    /**
     * Rebuilds reports through the private constructor, which lets getParcelableExtra and
     * Bundle.getParcelable return this type.
     */
    public static final Creator<AppUsageReport> CREATOR = new Creator<AppUsageReport>() {
        @Override
        public AppUsageReport createFromParcel(Parcel in) {
            return new AppUsageReport(in);
        }

        @Override
        public AppUsageReport[] newArray(int size) {
            return new AppUsageReport[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appCount);
        dest.writeLong(totalUsedTime);

        dest.writeString(app1PackageName);
        dest.writeLong(app1UsedTime);
        dest.writeString(app2PackageName);
        dest.writeLong(app2UsedTime);
    }
}
