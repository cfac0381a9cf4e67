/*
 * Describes one newly reported file parsed from JSON: its name, start and stop time strings, size,
 * category, subtype and thumbnail string, all read-only after construction.
 */
package com.calverel.library.pojo.notification;

import org.json.JSONObject;

public class FileNew {
    private String name;
    private String startTime;
    private String stopTime;
    private long fileSize;
    private int type;
    private int eventSubType;
    private String thumbnail;

    FileNew(JSONObject jsonObject) {
        name = jsonObject.optString("name");
        startTime = jsonObject.optString("startTime");
        stopTime = jsonObject.optString("stopTime");
        // optLong keeps sizes above 2^31-1 bytes intact; a missing size gives 0.
        fileSize = jsonObject.optLong("fileSize");
        // type is read from "category" and eventSubType from "subType".
        type = jsonObject.optInt("category");
        eventSubType = jsonObject.optInt("subType");
        thumbnail = jsonObject.optString("thumbnail");
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getType() {
        return type;
    }

    public int getEventSubType() {
        return eventSubType;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
