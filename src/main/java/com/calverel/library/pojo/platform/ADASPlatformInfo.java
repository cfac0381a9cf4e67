/*
 * Parses one platform entry from a JSON object into fields that only the constructor sets and
 * getters expose. Integer flags become booleans by comparing with 1, missing numbers read as 0 and
 * missing strings as empty. Three optional flags stay null when their key is absent, so callers
 * can tell an unset flag from a false one.
 */
package com.calverel.library.pojo.platform;

import org.json.JSONObject;

public class ADASPlatformInfo {
    private boolean enable;
    private int type;
    private String ip;
    private int port;
    private String id;
    private String serial;
    /**
     * True only when status is 0; a missing status defaults to 1, so an entry without it reads as
     * not connected.
     */
    private boolean connected;
    private int platformOrder;
    private Boolean uploadEnable;
    private int protocol;
    private Boolean bootUpdateFace;
    private Boolean driverConfig;

    public ADASPlatformInfo(JSONObject object) {
        enable = object.optInt("enable") == 1;
        type = object.optInt("type");
        ip = object.optString("ip");
        port = object.optInt("port");
        id = object.optString("id");
        serial = object.optString("serial");
        connected = object.optInt("status", 1) == 0;
        // The has() check leaves the flag null for an absent key instead of false, and the same
        // pattern repeats for bootUpdateFace and driverConfig.
        if (object.has("uploadEnable")) {
            uploadEnable = object.optInt("uploadEnable") == 1;
        }
        platformOrder = object.optInt("platformOrder");
        protocol = object.optInt("protocol");
        if (object.has("bootUpdateFace")) {
            bootUpdateFace = object.optInt("bootUpdateFace") == 1;
        }
        if (object.has("driverConfig")) {
            driverConfig = object.optInt("driverConfig") == 1;
        }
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

    public Boolean getBootUpdateFace() {
        return bootUpdateFace;
    }

    public Boolean getDriverConfig() {
        return driverConfig;
    }

}
