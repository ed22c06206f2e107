package com.welvelix.common.appupdate;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;

import config.RemoteConfig;
import logging.Logger2;

/**
 * The app's self-update controller. It keeps the update state in the "app_update" preferences
 * ({@link #config}): the version the user skipped and the downloaded update file. The download
 * services report their outcome here; a finished download is remembered so it is not fetched
 * again, and {@link #callback} hears about it.
 */
public class UpdateController {
    public static final Logger2 logger = new Logger2("UpdateController");
    private static volatile UpdateController instance;

    public final RemoteConfig config = new RemoteConfig("app_update");
    /** The look of the download notification; set up by the app before downloads start. */
    public UpdateUiInfo updateUiInfo;
    public UpdateCallback callback;

    public static UpdateController getInstance() {
        if (instance == null) {
            synchronized (UpdateController.class) {
                if (instance == null) {
                    instance = new UpdateController();
                }
            }
        }
        return instance;
    }

    /** How an update is delivered. */
    public enum UpdateMode {
        OpenUrl,
        InAppUpdate,
        DownloadForeground,
        DownloadBackground
    }

    /** Hears the outcome of update downloads. */
    public interface UpdateCallback {
        default void onUpdateDownloaded(Context context, VersionInfo versionInfo) {
        }

        default void onUpdateDownloadFailed(VersionInfo versionInfo) {
        }
    }

    /** The look of the update download notification. */
    public interface UpdateUiInfo {
        int getNotificationColor();

        String getNotificationTitle();
    }

    /** A published version: its code and name, how it is delivered and where its file goes. */
    public static class VersionInfo implements Parcelable {
        public long versionCode;
        public String versionName;
        public UpdateMode updateMode = UpdateMode.OpenUrl;
        /** Whether the user may skip this version; false for a required update. */
        public boolean skippable = true;
        public String downloadUrl;
        public String downloadDirPath;
        public String downloadFilePath;

        public VersionInfo() {
        }

        protected VersionInfo(Parcel in) {
            versionCode = in.readLong();
            versionName = in.readString();
            updateMode = UpdateMode.values()[in.readInt()];
            skippable = in.readInt() != 0;
            downloadUrl = in.readString();
            downloadDirPath = in.readString();
            downloadFilePath = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(versionCode);
            dest.writeString(versionName);
            dest.writeInt(updateMode.ordinal());
            dest.writeInt(skippable ? 1 : 0);
            dest.writeString(downloadUrl);
            dest.writeString(downloadDirPath);
            dest.writeString(downloadFilePath);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
            @Override
            public VersionInfo createFromParcel(Parcel in) {
                return new VersionInfo(in);
            }

            @Override
            public VersionInfo[] newArray(int size) {
                return new VersionInfo[size];
            }
        };
    }

    public boolean isSkippable(VersionInfo versionInfo) {
        return versionInfo != null && versionInfo.skippable;
    }

    /** Forgets the downloaded update: deletes its file and clears the stored download state. */
    public static void resetUpdateInfo(Context context, RemoteConfig config) {
        String path = config.getString(context, "DownloadedFilePath", null);
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && !file.delete()) {
                logger.warn("Fail to delete " + path);
            }
        }
        config.putString(context, "DownloadedFilePath", null);
        config.putLong(context, "DownloadedVersionCode", 0L);
    }

    public void onDownloadComplete(Context context, VersionInfo versionInfo) {
        logger.info("Update downloaded, version: " + versionInfo.versionCode);
        config.putString(context, "DownloadedFilePath", versionInfo.downloadFilePath);
        config.putLong(context, "DownloadedVersionCode", versionInfo.versionCode);
        if (callback != null) {
            callback.onUpdateDownloaded(context, versionInfo);
        }
    }

    public void onDownloadFailed(VersionInfo versionInfo) {
        logger.warn("Update download failed, version: " + (versionInfo == null ? null : versionInfo.versionCode));
        if (callback != null) {
            callback.onUpdateDownloadFailed(versionInfo);
        }
    }

    public void onDownloadCancelled(VersionInfo versionInfo) {
        logger.info("Update download cancelled, version: " + (versionInfo == null ? null : versionInfo.versionCode));
    }
}
