/*
 * Reads one platform entry from a JSON object into fields that only the constructor sets and
 * getters expose. Flags become booleans by comparing with 1; absent numbers read as 0 and absent
 * strings as empty.
 */
package com.calverel.library.pojo.platform;

import org.json.JSONObject;

public class CalverelPlatformInfo {
    private boolean enable;
    /**
     * Boxed, but the constructor always assigns it from optInt, so getType's unboxing gets 0
     * rather than null when the key is missing.
     */
    private Integer type;
    private String ip;
    private int port;
    private String id;
    private String serial;
    private boolean connected;
    private int platformOrder;
    private Boolean uploadEnable;
    private int protocol;

    public CalverelPlatformInfo(JSONObject object) {
        enable = object.optInt("enable") == 1;
        type = object.optInt("type");
        ip = object.optString("ip");
        port = object.optInt("port");
        id = object.optString("id");
        serial = object.optString("serial");
        // A status of 0 means connected; with no status key the default of 1 yields false.
        connected = object.optInt("status", 1) == 0;
        platformOrder = object.optInt("platformOrder");
        if (object.has("uploadEnable")) {
            uploadEnable = object.optInt("uploadEnable") == 1;
        }
        protocol = object.optInt("protocol");
    }

    public boolean isEnable() {
        return enable;
    }

    public int getType() {
        return type;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getId() {
        return id;
    }

    public String getSerial() {
        return serial;
    }

    public boolean isConnected() {
        return connected;
    }

    public int getPlatformOrder() {
        return platformOrder;
    }

    public Boolean getUploadEnable() {
        return uploadEnable;
    }

    public int getProtocol() {
        return protocol;
    }
}
