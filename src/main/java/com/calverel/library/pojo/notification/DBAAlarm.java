/*
 * Read-only alarm record with the same fields and JSON keys as ADASAlarm: type, channel, picture
 * and video names.
 */
package com.calverel.library.pojo.notification;

import org.json.JSONObject;

public class DBAAlarm {
    private int type;
    private int channel;
    private String picName;
    private String videoName;

    DBAAlarm(JSONObject jsonObject) {
        // type comes from "detailType"; missing integer keys give 0 and missing names an empty
        // string.
        type = jsonObject.optInt("detailType");
        channel = jsonObject.optInt("channel");
        picName = jsonObject.optString("picName");
        videoName = jsonObject.optString("videoName");
    }

    public int getType() {
        return type;
    }

    public String getPicName() {
        return picName;
    }

    public String getVideoName() {
        return videoName;
    }

    public int getChannel() {
        return channel;
    }
}
