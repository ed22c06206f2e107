/*
 * Holds one clipboard entry (an id, a capture timestamp and its text) and lets it travel between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must use the same
 * field order, id then timestamp then text, or the values land in the wrong fields.
 */
package com.alsato.security.clipboardmanager.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ClipContent implements Parcelable
{
    public long id = 0L;

    public final long timestamp;

    public final String text;

    public ClipContent(long timestamp, String text)
    {
        // Takes timestamp before text, unlike the three-argument form, and fixes id at 0.
        this(0L, text, timestamp);
    }

    public ClipContent(long id, String text, long timestamp)
    {
        this.id = id;
        this.timestamp = timestamp;
        this.text = text;
    }

    public ClipContent(Parcel in)
    {
        id = in.readLong();
        timestamp = in.readLong();
        text = in.readString();
    }

    public static final Creator<ClipContent> CREATOR = new Creator<ClipContent>()
    {
        @Override
        public ClipContent createFromParcel(Parcel in)
        {
            return new ClipContent(in);
        }

        @Override
        public ClipContent[] newArray(int size)
        {
            return new ClipContent[size];
        }
    };

    @Override
    public String toString()
    {
        return "Timestamp: " + timestamp + ", text: " + text;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(id);
        dest.writeLong(timestamp);
        dest.writeString(text);
    }
}
