/*
 * Carries one recycle-bin photo record (record id, source path, uuid and deletion time) and
 * flattens it into an Android Parcel so it can travel in Intents or Bundles. writeToParcel and the
 * Parcel constructor must use the same field order: recordId, sourcePath, uuid, deletedTime.
 * CREATOR rebuilds instances through that constructor.
 */
package com.alsato.security.alvavel.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class RecycledPhoto implements Parcelable {

    public static final Creator<RecycledPhoto> CREATOR = new Creator<RecycledPhoto>() {
        @Override
        public final RecycledPhoto createFromParcel(Parcel in) {
            return new RecycledPhoto(in);
        }

        @Override
        public final RecycledPhoto[] newArray(int size) {
            return new RecycledPhoto[size];
        }
    };
    public String uuid;
    public String sourcePath;
    public long deletedTime;
    public long recordId;

    public RecycledPhoto() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. If two reads were swapped, the
     * values would land in the wrong fields.
     */
    public RecycledPhoto(Parcel in) {
        recordId = in.readLong();
        sourcePath = in.readString();
        uuid = in.readString();
        deletedTime = in.readLong();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(recordId);
        dest.writeString(sourcePath);
        dest.writeString(uuid);
        dest.writeLong(deletedTime);
    }

    @NonNull
    @Override
    public final String toString() {
        // A recordId of zero or below is left out. A positive id is written directly before
        // "sourcePath:" with no separator, so id 5 gives "5sourcePath: ...".
        return new StringBuilder()
                .append((recordId > 0) ? (recordId + "") : "")
                .append("sourcePath: ").append(sourcePath)
                .append(", uuid: ").append(uuid)
                .append(", deletedTime: ").append(deletedTime)
                .toString();
    }
}
