/*
 * Holds a file's name, path, size, modification time and an integer type, and can be sorted and
 * passed through a Parcel. Only the five value fields go into the Parcel. The File reference does
 * not, so an instance rebuilt from a Parcel has file set to null.
 */
package com.alsato.security.melmerel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class FileInfo implements Comparable, Parcelable {

    public static final Parcelable.Creator<FileInfo> CREATOR = new Parcelable.Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            return new FileInfo(in);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };
    public final String name;
    public final long size;
    public final String path;
    public final long lastModified;
    public final int type;
    public File file;

    public FileInfo(File file, int type, String name, String path, long size, long lastModified) {
        this.file = file;
        this.type = type;
        this.name = name;
        this.path = path;
        this.size = size;
        this.lastModified = lastModified;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: string, long, string, long,
     * int. Changing one order without the other scrambles the values.
     */
    public FileInfo(Parcel in) {
        name = in.readString();
        size = in.readLong();
        path = in.readString();
        lastModified = in.readLong();
        type = in.readInt();
    }

    /**
     * Newer files sort first. With this.lastModified 200 and another's 100, cha is 100 and -1 is
     * returned. Equal times fall back to ascending name order.
     */
    @Override
    public final int compareTo(Object obj) {
        FileInfo another = (FileInfo) obj;
        long cha = this.lastModified - another.lastModified;
        if (cha > 0) {
            return -1;
        } else if (cha == 0) {
            return this.name.compareTo(another.name);
        }

        return 1;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeString(path);
        dest.writeLong(lastModified);
        dest.writeInt(type);
    }
}
