package lib.common.core.remoteconfig;

import com.android.installreferrer.api.InstallReferrerClient;

import common.Logger;

/** Holds the install referrer connection while the install source is being recorded. */
public class InstallSourceRecorder {
    public static final Logger logger = new Logger("InstallSourceRecorder");
    public static volatile InstallReferrerClient referrerClient;
}
