package com.alsato.security.common.avengine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * The verdict of the virus engines for one package or APK file. status is STATUS_UNKNOWN until an
 * engine has looked at it, then STATUS_SAFE or STATUS_THREAT; score runs from 0 (clean) to 10, and
 * callers treat a threat with a score above 6 as a virus.
 */
public class ScanResult implements Parcelable {
    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_SAFE = 1;
    public static final int STATUS_THREAT = 2;

    public String packageName;
    public String fileHash;
    public String filePath;
    public int status;
    public int score;
    /** Engine name of the threat, e.g. "Android.Trojan.SmsSend". */
    public String virusName;
    /** Readable label for virusName, when the label table knows it. */
    public String virusDisplayName;
    public String threatName;
    public String threatCategory;
    public String summary;
    public String description;

    public ScanResult(String packageName, String fileHash) {
        this.packageName = packageName;
        this.fileHash = fileHash;
        this.status = STATUS_UNKNOWN;
    }

    public ScanResult(String packageName, String fileHash, int score, String virusName) {
        this.packageName = packageName;
        this.fileHash = fileHash;
        this.score = score;
        this.virusName = virusName;
        this.threatName = virusName;
        this.status = score > 0 && virusName != null && !virusName.isEmpty() ? STATUS_THREAT : STATUS_SAFE;
    }

    protected ScanResult(Parcel in) {
        packageName = in.readString();
        fileHash = in.readString();
        filePath = in.readString();
        status = in.readInt();
        score = in.readInt();
        virusName = in.readString();
        virusDisplayName = in.readString();
        threatName = in.readString();
        threatCategory = in.readString();
        summary = in.readString();
        description = in.readString();
    }

    public final boolean isThreat() {
        return status == STATUS_THREAT;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(fileHash);
        dest.writeString(filePath);
        dest.writeInt(status);
        dest.writeInt(score);
        dest.writeString(virusName);
        dest.writeString(virusDisplayName);
        dest.writeString(threatName);
        dest.writeString(threatCategory);
        dest.writeString(summary);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScanResult> CREATOR = new Creator<ScanResult>() {
        @Override
        public ScanResult createFromParcel(Parcel in) {
            return new ScanResult(in);
        }

        @Override
        public ScanResult[] newArray(int size) {
            return new ScanResult[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "ScanResult{" + packageName + ", status=" + status + ", score=" + score + ", virus=" + virusName + "}";
    }
}
