package com.calverel.library.model;

import org.json.JSONObject;

/**
 * Chosen clip settings of an intelligence entry: {upload, save, time}. A null object leaves every
 * value null, so a set request built from it sends none of them.
 */
public class ParamClip {
    private Boolean upload;
    private Boolean save;
    private Integer time;

    public ParamClip(JSONObject obj) {
        if (obj != null) {
            upload = obj.optInt("upload") == 1;
            save = obj.optInt("save") == 1;
            time = obj.optInt("time");
        }
    }

    public Boolean getUpload() {
        return upload;
    }

    public Boolean getSave() {
        return save;
    }

    public Integer getTime() {
        return time;
    }
}
