/*
 * Holds one file's path, name, size, modification time, MIME type and a mutable type code, and can
 * travel through a Parcel. compareTo orders files by size, largest first. getDisplayName falls
 * back to the last segment of the path when no name is stored.
 */
package com.alsato.security.elvifen.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class FileInfo implements Comparable, Parcelable {

    public final String filePath;
    public final long fileSize;
    public final String fileName;
    public final long lastModified;
    public final String mimeType;
    /**
     * The main constructor does not set this field, so it stays 0 until assigned; the Parcel still
     * writes and reads it.
     */
    public int fileType;

    public FileInfo(long size, long lastModified, String filePath, String name, String mimeType) {
        this.filePath = filePath;
        this.fileName = name;
        this.fileSize = size;
        this.lastModified = lastModified;
        this.mimeType = mimeType;
    }

    @Override
    public final int compareTo(Object o) {
        // Only fileSize is compared, so files of equal size compare as 0; equals is not
        // overridden. Example: 100 against 50 gives a positive difference and returns -1, so the
        // 100-byte file sorts first.
        FileInfo other = (FileInfo) o;
        return (fileSize - other.fileSize) == 0 ? 0 : (fileSize - other.fileSize > 0 ? -1 : 1);
    }

    public final String getDisplayName() {
        String fileName = this.fileName;
        // If the path has no slash, lastIndexOf gives -1 and the substring starts at 0, so the
        // whole path is returned. A null path combined with an empty name throws.
        if (TextUtils.isEmpty(fileName)) {
            fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        }
        return fileName;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field for field, or
        // the values will be read into the wrong fields.
        dest.writeString(filePath);
        dest.writeLong(fileSize);
        dest.writeString(fileName);
        dest.writeLong(lastModified);
        dest.writeString(mimeType);
        dest.writeInt(fileType);
    }

    public FileInfo(Parcel in) {
        filePath = in.readString();
        fileSize = in.readLong();
        fileName = in.readString();
        lastModified = in.readLong();
        mimeType = in.readString();
        fileType = in.readInt();
    }

    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel source) {
            return new FileInfo(source);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };
}
