/*
 * Holds one upgrade package path read from the path key of a JSON object.
 */
package com.calverel.library.pojo.system;

import org.json.JSONObject;

public class UpgradePath {
    /**
     * 升级包路径
     */
    private String path;

    public UpgradePath(JSONObject obj) {
        path = obj.optString("path");
    }

    public String getPath() {
        return path;
    }
}
