/*
 * Describes one item in the recycle bin: its original path, an identifier, its size, the time it
 * was deleted and an integer type. It can be sent through a Parcel and printed as text.
 */
package com.alsato.security.melmerel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.StringConcatHelper;

import androidx.annotation.NonNull;

public class RecycledFile implements Parcelable {

    public static final Parcelable.Creator<RecycledFile> CREATOR = new Parcelable.Creator<RecycledFile>() {
        @Override
        public RecycledFile createFromParcel(Parcel source) {
            return new RecycledFile(source);
        }

        @Override
        public RecycledFile[] newArray(int size) {
            return new RecycledFile[size];
        }
    };
    public long size;
    public String sourcePath;
    public String uuid;
    public long deletedTime;
    public int type;

    /**
     * Leaves every field at its default (0 or null) for the caller to fill in afterwards.
     */
    public RecycledFile() {

    }

    /**
     * The field order must match writeToParcel: long, string, string, long, int. If the two drift
     * apart, the fields are read back into the wrong places.
     */
    public RecycledFile(Parcel in) {
        this.size = in.readLong();
        this.sourcePath = in.readString();
        this.uuid = in.readString();
        this.deletedTime = in.readLong();
        this.type = in.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Only a positive size adds a leading part, built by StringConcatHelper and appended with
        // no separator. With size 0 nothing comes before sourcePath. The type field is never
        // printed.
        sb.append(size > 0 ? StringConcatHelper.appendAndGet(new StringBuilder(""), size, "") : "");
        sb.append("sourcePath: ")
                .append(sourcePath).append(", ")
                .append("uuid: ")
                .append(uuid).append(", ")
                .append("deletedTime: ")
                .append(deletedTime);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.size);
        dest.writeString(this.sourcePath);
        dest.writeString(this.uuid);
        dest.writeLong(this.deletedTime);
        dest.writeInt(this.type);
    }
}
