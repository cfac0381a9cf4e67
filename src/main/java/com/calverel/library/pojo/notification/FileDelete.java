package com.calverel.library.pojo.notification;

import org.json.JSONObject;

/**
 * One file of a "fileDel" notification, in the shape of FileNew. A null element gives empty
 * values.
 */
public class FileDelete {
    private String name;
    private int type;

    FileDelete(JSONObject jsonObject) {
        if (jsonObject != null) {
            name = jsonObject.optString("name");
            type = jsonObject.optInt("category");
        }
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
