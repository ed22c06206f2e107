/*
 * Holds one contact's display name, phone number, lookup key, numeric id and favorite flag, and
 * can be written to and rebuilt from a Parcel.
 */
package com.alsato.security.callassistant.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactInfo implements Parcelable {
    public String displayName;
    public String phoneNumber;
    public String lookupKey;
    public long contactId;

    public boolean isFavorite = false;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side without
     * the other shifts every later field.
     */
    protected ContactInfo(Parcel in) {
        displayName = in.readString();
        phoneNumber = in.readString();
        lookupKey = in.readString();
        isFavorite = in.readByte() != 0;
    }

    public ContactInfo(String displayName, String dialNumber, String lookupKey) {
        // -1 marks a contact built without a numeric id. The id-taking constructor delegates here
        // and then overwrites it.
        this.contactId = -1;
        this.displayName = displayName;
        this.phoneNumber = dialNumber;
        this.lookupKey = lookupKey;
    }

    public ContactInfo(long contactId, String displayName, String dialNumber) {
        this(displayName, dialNumber, null);
        this.contactId = contactId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(phoneNumber);
        dest.writeString(lookupKey);
        // The boolean travels as one byte, 1 or 0, and is read back as "non-zero means true".
        dest.writeByte((byte) (isFavorite ? 1 : 0));
    }

    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel in) {
            return new ContactInfo(in);
        }

        @Override
        public ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    };
}
