/*
 * Models one launchable game as a package plus activity pair, identified by those two names. The
 * display label is loaded lazily from the package manager, and a sort key is derived from it.
 * Instances cross component boundaries as Parcelables that carry the package, the activity and the
 * label. compareTo orders games by sort key, then label, then package name. equals and hashCode
 * use only the two component names.
 */
package com.alsato.security.selmemex.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import model.AppPackageModel;

import charset.StandardCharsets;

import evvator.ZalmeNiaManager;

import java.security.MessageDigest;

import device.CollectionUtils2;

public class GameApp implements AppPackageModel, Parcelable, Comparable<GameApp>
{
    /**
     * Rebuilds instances from the fields that writeToParcel wrote.
     */
    public static final Parcelable.Creator<GameApp> CREATOR = new Parcelable.Creator<GameApp>()
    {
        @Override
        public GameApp createFromParcel(Parcel in)
        {
            return new GameApp(in);
        }

        @Override
        public GameApp[] newArray(int size)
        {
            return new GameApp[size];
        }
    };
    public final String packageName;
    public final String activityName;
    public String label;
    /**
     * Set only when getLabel loads a non-empty label; compareTo prefers it over label.
     */
    public String sortName;
    /**
     * Neither this nor sortName is parceled, so both reset to their defaults after a round trip.
     */
    public boolean selected = false;

    /**
     * Reads fields in the exact order writeToParcel writes them: package, activity, label.
     */
    public GameApp(Parcel in)
    {
        this.packageName = in.readString();
        this.activityName = in.readString();
        this.label = in.readString();
    }

    public GameApp(String packageName, String activityName)
    {
        this.packageName = packageName;
        this.activityName = activityName;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest)
    {
        // A null package adds nothing to the digest, so every such game shares one cache key.
        if (packageName != null)
        {
            messageDigest.update(packageName.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Override
    public String getPackageName()
    {
        return packageName;
    }

    /**
     * Asks the package manager for the activity's label on the first call and caches it in the
     * field. If the lookup fails, the error is logged and the field stays null, so the next call
     * tries again.
     */
    public String getLabel(Context context)
    {
        if (label == null)
        {
            ZalmeNiaManager zalmeNiaManager = ZalmeNiaManager.getInstance(context);
            PackageManager pm = zalmeNiaManager.packageManager;
            ComponentName componentName = new ComponentName(packageName, activityName);
            String label;
            try
            {
                label = pm.getActivityInfo(componentName, 0).loadLabel(pm).toString();
            }
            catch (Exception e)
            {
                ZalmeNiaManager.LOG.error(null, e);
                label = null;
            }
            this.label = label;
            // The sort key is built only from a real label; an empty or failed label leaves
            // sortName unchanged.
            if (!TextUtils.isEmpty(label))
            {
                this.sortName = CollectionUtils2.toSortName(this.label);
            }
        }
        return label;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public boolean equals(Object o)
    {
        if (o instanceof GameApp)
        {
            GameApp target = (GameApp) o;
            // Two games are equal only when both package and activity match; the label and the
            // selection state are ignored.
            return target.packageName.equals(packageName) && target.activityName.equals(activityName);
        }

        return false;
    }

    public int hashCode()
    {
        // The hash is the product of the two string hashes and uses the same fields as equals. For
        // example, package "a" (97) and activity "b" (98) give 9506.
        int result = packageName.hashCode();
        result *= activityName.hashCode();
        return result;
    }

    @Override
    public int compareTo(@NonNull GameApp o)
    {
        // Each side falls back from sortName to label to packageName. A game whose label was never
        // loaded therefore sorts by its package name.
        String thisStr = sortName != null ? sortName :
                label != null ? label : packageName;
        String anotherStr = o.sortName != null ? o.sortName :
                o.label != null ? o.label : o.packageName;
        return thisStr.compareTo(anotherStr);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order must match the Parcel constructor's read order.
        dest.writeString(this.packageName);
        dest.writeString(this.activityName);
        dest.writeString(this.label);
    }
}
