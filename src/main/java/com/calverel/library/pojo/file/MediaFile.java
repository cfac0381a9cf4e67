/*
 * Describes one media file: its name, thumbnail, GPS text, start time, duration, size, lock value,
 * channel number, start longitude and latitude, and type. Instances come from a package-private
 * JSON constructor, which MediaFileList calls for each listing entry, or are rebuilt from a Parcel
 * through CREATOR. There are no setters, so fields are fixed once built. writeToParcel and the
 * Parcel constructor must list the eleven fields in the same order.
 */
package com.calverel.library.pojo.file;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Description: 媒体文件
 */

public class MediaFile implements Parcelable {

    private String name;
    private String thumbnail;
    private String gps;
    private String startTime;
    private int duration;
    private int fileSize;
    private int lock;
    private int chanNo;
    private long startLongitude;//开始视频位置的经度
    private long startLatitude;//开始视频位置的纬度
    private int type;

    /**
     * Restores the fields in the order writeToParcel writes them, including two longs for the
     * coordinates; a mismatch in order or in int versus long shifts every later read.
     */
    protected MediaFile(Parcel in) {
        name = in.readString();
        thumbnail = in.readString();
        gps = in.readString();
        startTime = in.readString();
        duration = in.readInt();
        fileSize = in.readInt();
        lock = in.readInt();
        chanNo = in.readInt();
        startLongitude = in.readLong();
        startLatitude = in.readLong();
        type = in.readInt();
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getGps() {
        return gps;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getLock() {
        return lock;
    }

    public int getChanNo() {
        return chanNo;
    }

    public long getStartLongitude() {
        return startLongitude;
    }

    public long getStartLatitude() {
        return startLatitude;
    }

    public int getType() {
        return type;
    }

    /**
     * Package-private, so code outside com.calverel.library.pojo.file cannot build one from JSON. A
     * missing key gives "" or 0. The coordinate keys are "startLon" and "startLat", not the field
     * names.
     */
    MediaFile(JSONObject obj){
        this.name = obj.optString("name");
        this.thumbnail = obj.optString("thumbnail");
        this.gps = obj.optString("gps");
        this.startTime = obj.optString("startTime");
        this.duration = obj.optInt("duration");
        this.fileSize = obj.optInt("fileSize");
        this.lock = obj.optInt("lock");
        this.chanNo = obj.optInt("chanNo");
        // optLong keeps the coordinates as whole numbers, so a fractional JSON value is truncated,
        // for example 113.9 becomes 113.
        this.startLongitude = obj.optLong("startLon");
        this.startLatitude = obj.optLong("startLat");
        this.type = obj.optInt("type");
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(thumbnail);
        dest.writeString(gps);
        dest.writeString(startTime);
        dest.writeInt(duration);
        dest.writeInt(fileSize);
        dest.writeInt(lock);
        dest.writeInt(chanNo);
        dest.writeLong(startLongitude);
        dest.writeLong(startLatitude);
        dest.writeInt(type);
    }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in);
        }

        @Override
        public MediaFile[] newArray(int size) {
            // Android calls this to allocate arrays of MediaFile; elements start null.
            return new MediaFile[size];
        }
    };
}
