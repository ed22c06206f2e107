// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served by Maven Central): the DRM
// initialization data of a track, as the app's code passes it around.
package com.google.android.exoplayer2.drm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.UUID;

/** The scheme type and the per-scheme data (UUID, MIME type, bytes); Parcelable so it fits in a Bundle. */
public final class DrmInitData implements Parcelable {

    /** The data of one DRM scheme. */
    public static final class SchemeData {
        public final UUID uuid;
        public final String mimeType;
        public final byte[] data;

        public SchemeData(UUID uuid, String mimeType, byte[] data) {
            this.uuid = uuid;
            this.mimeType = mimeType;
            this.data = data;
        }
    }

    public final String schemeType;
    public final SchemeData[] schemeDatas;

    public DrmInitData(String schemeType, SchemeData... schemeDatas) {
        this.schemeType = schemeType;
        this.schemeDatas = schemeDatas;
    }

    public SchemeData get(int index) {
        return schemeDatas[index];
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DrmInitData)) {
            return false;
        }
        DrmInitData other = (DrmInitData) obj;
        return java.util.Objects.equals(schemeType, other.schemeType) && Arrays.equals(schemeDatas, other.schemeDatas);
    }

    @Override
    public int hashCode() {
        return 31 * (schemeType == null ? 0 : schemeType.hashCode()) + Arrays.hashCode(schemeDatas);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(schemeType);
        dest.writeInt(schemeDatas.length);
        for (SchemeData scheme : schemeDatas) {
            dest.writeLong(scheme.uuid.getMostSignificantBits());
            dest.writeLong(scheme.uuid.getLeastSignificantBits());
            dest.writeString(scheme.mimeType);
            dest.writeByteArray(scheme.data);
        }
    }

    public static final Creator<DrmInitData> CREATOR = new Creator<DrmInitData>() {
        @Override
        public DrmInitData createFromParcel(Parcel in) {
            String schemeType = in.readString();
            SchemeData[] datas = new SchemeData[in.readInt()];
            for (int i = 0; i < datas.length; i++) {
                UUID uuid = new UUID(in.readLong(), in.readLong());
                datas[i] = new SchemeData(uuid, in.readString(), in.createByteArray());
            }
            return new DrmInitData(schemeType, datas);
        }

        @Override
        public DrmInitData[] newArray(int size) {
            return new DrmInitData[size];
        }
    };
}
