/*
 * Carries a name and a list of strings through an Android Parcel: writeToParcel writes the name
 * and then the list, and the Parcel constructor, which CREATOR calls, reads them back in that same
 * order.
 */
package com.alsato.security.junkclean.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable holder of a name and its residual files.
 */
public class ResidualFilesInfo implements Parcelable {

    public String name;

    public List<String> files;

    public ResidualFilesInfo() {
    }


    public ResidualFilesInfo(Parcel in) {
        name = in.readString();
        // A list written as null comes back as null rather than empty, so code reading files must
        // allow for both.
        files = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(files);
    }

    public static final Creator<ResidualFilesInfo> CREATOR = new Creator<ResidualFilesInfo>() {
        @Override
        public ResidualFilesInfo createFromParcel(Parcel in) {
            return new ResidualFilesInfo(in);
        }

        @Override
        public ResidualFilesInfo[] newArray(int size) {
            return new ResidualFilesInfo[size];
        }
    };
}
