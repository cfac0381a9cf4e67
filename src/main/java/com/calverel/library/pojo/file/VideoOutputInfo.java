/*
 * Holds a type, a speed threshold and a video source, read from JSON with optInt or set through
 * setters.
 */
package com.calverel.library.pojo.file;

import org.json.JSONObject;

public class VideoOutputInfo {

    private int type;

    private Integer speedThreshold;

    private Integer videoSource;

    public VideoOutputInfo(){}

    /**
     * optInt gives 0 for an absent key, so after this constructor both Integer fields are
     * non-null.
     */
    public VideoOutputInfo(JSONObject obj){
        this.type = obj.optInt("type");
        this.speedThreshold = obj.optInt("speedThreshold");
        this.videoSource = obj.optInt("videoSource");
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSpeedThreshold() {
        return speedThreshold;
    }

    public void setSpeedThreshold(Integer speedThreshold) {
        this.speedThreshold = speedThreshold;
    }

    public int getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(Integer videoSource) {
        this.videoSource = videoSource;
    }
}
