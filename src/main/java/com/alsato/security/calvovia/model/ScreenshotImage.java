/*
 * Holds one image record whose fields map, through Gson's @SerializedName, to media column names
 * such as _id, _data and date_added, and turns a list of such records into month groups for
 * display. groupAndSortByAddDay buckets records by the year and month of dateAdded, wraps each
 * bucket in a JunkItemGroup, and orders the groups by the dateAdded of each bucket's first record,
 * newest first. The getters and setters only copy values, so any conversion happens in
 * groupAndSortByAddDay or in the callers.
 */
package com.alsato.security.calvovia.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import junk.JunkItemGroup;

import device.CollectionUtils2;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

@Keep
public class ScreenshotImage implements Serializable {

    @SerializedName("_id")
    private String id;

    @SerializedName("_display_name")
    private String displayName;

    @SerializedName("title")
    private String title;

    @SerializedName("date_added")
    private long dateAdded;

    @SerializedName("width")
    private int width;

    @SerializedName("bucket_id")
    private String bucketId;

    @SerializedName("date_modified")
    private long dateModified;

    /**
     * Holds the file path, which the screenshot screen passes to the image loader to draw each
     * thumbnail.
     */
    @SerializedName("_data")
    private String data;

    @SerializedName("bucket_display_name")
    private String bucketDisplayName;

    @SerializedName("mime_type")
    private String mimeType;

    @SerializedName("height")
    private int height;

    /**
     * The screenshot screen sums this value over all screenshots to fill its header total.
     */
    @SerializedName("_size")
    private long size;

    public String getBucketDisplayName() {
        return bucketDisplayName;
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getData() {
        return data;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public long getDateModified() {
        return dateModified;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    public void setBucketDisplayName(String bucketDisplayName) {
        this.bucketDisplayName = bucketDisplayName;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Returns an empty list, never null, when the input is null or empty, because the map then
     * stays empty and the group-building loop does not run.
     */
    @NonNull
    public static ArrayList<JunkItemGroup> groupAndSortByAddDay(List<ScreenshotImage> list) {
        HashMap<String, ArrayList<ScreenshotImage>> map = new HashMap<>();
        if (list != null && list.size() > 0){
            // Keys have the form year/month in the default locale and time zone, so screenshots
            // from the same month of different years land in separate groups; a new formatter is
            // made on each call and is not shared.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM", Locale.getDefault());
            for (ScreenshotImage screenshotImage : list) {
                // date_added is stored in seconds
                String date = sdf.format(new Date(screenshotImage.getDateAdded() * 1000));
                ArrayList<ScreenshotImage> screenshotImageList = map.get(date);
                // A month seen for the first time gets a new list; put then stores it, and for a
                // month already present it stores the same list again, which changes nothing.
                if (screenshotImageList == null) {
                    screenshotImageList = new ArrayList<>();
                }
                screenshotImageList.add(screenshotImage);
                map.put(date, screenshotImageList);
            }
        }
        // The result is presized to the number of months found.
        ArrayList<JunkItemGroup> junkItemGroups = CollectionUtils2.isEmpty(map.entrySet()) ?
                new ArrayList<JunkItemGroup>() :
                new ArrayList<JunkItemGroup>(map.entrySet().size());
        for (Map.Entry<String, ArrayList<ScreenshotImage>> entry : map.entrySet()) {
            JunkItemGroup junkItemGroup = new JunkItemGroup(entry.getKey(), entry.getValue());
            junkItemGroups.add(junkItemGroup);
        }
        // HashMap iteration order is unspecified, so this sort alone fixes the order of the
        // returned groups.
        Collections.sort(junkItemGroups, ScreenshotImage::compareByLatestDate);
        return junkItemGroups;
    }

    // Newest group first, judged by the first screenshot of each group
    private static int compareByLatestDate(JunkItemGroup first, JunkItemGroup second) {
        // Every group built above holds at least one screenshot, so index 0 exists; which
        // screenshot sits there depends on the order of the input list, not on the latest date in
        // the group.
        ScreenshotImage firstChild = first.screenshots.get(0);
        ScreenshotImage secondChild = second.screenshots.get(0);
        return -Long.compare(firstChild.getDateAdded(), secondChild.getDateAdded()) ;
    }
}
