package com.calverel.library.model;

import org.json.JSONObject;

/**
 * Chosen snapshot settings of an intelligence entry: {number, interval, upload, save}. A null
 * object leaves every value null, so a set request built from it sends none of them.
 */
public class ParamSnapShot {
    private Integer number;
    private Integer interval;
    private Boolean upload;
    private Boolean save;

    public ParamSnapShot(JSONObject obj) {
        if (obj != null) {
            number = obj.optInt("number");
            interval = obj.optInt("interval");
            upload = obj.optInt("upload") == 1;
            save = obj.optInt("save") == 1;
        }
    }

    public Integer getNumber() {
        return number;
    }

    public Integer getInterval() {
        return interval;
    }

    public Boolean getUpload() {
        return upload;
    }

    public Boolean getSave() {
        return save;
    }
}
