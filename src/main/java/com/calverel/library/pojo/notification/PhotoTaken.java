/*
 * Holds one element of a photoTaken notification: file name, thumbnail, start time, category, file
 * size and channel, copied once by the package-private constructor.
 */
package com.calverel.library.pojo.notification;

import org.json.JSONObject;

public class PhotoTaken {

    private String thumbnail;
    private String name;
    /**
     * Filled from the category key, so getType returns the category number, or 0 when it is
     * absent.
     */
    private int type;
    private String startTime;
    private int fileSize;
    private int channel;

    PhotoTaken(JSONObject jo){
        this.name = jo.optString("name");
        this.thumbnail = jo.optString("thumbnail");
        this.startTime = jo.optString("startTime");
        this.type = jo.optInt("category");
        this.fileSize = jo.optInt("fileSize");
        // Read from the channel key, not the chanNo key used by the sibling element classes.
        this.channel = jo.optInt("channel");
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getType() {
        return type;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getChannel() {
        return channel;
    }
}
