/*
 * Turns one JSON object of capability switches into eight read-only booleans, one per capability
 * group, set once in the constructor and exposed through getters.
 */
package com.calverel.library.pojo.capability;

import org.json.JSONObject;

public class AllCapability {

    private boolean generic;
    private boolean network;
    private boolean storage;
    private boolean intelliDrive;
    private boolean time;
    private boolean picture;
    private boolean compress;
    private boolean bluetooth;

    /**
     * Each flag is true only when its key holds the integer 1. A missing key, a non-numeric value
     * or any other number such as 0 or 2 gives false, because optInt falls back to 0.
     */
    public AllCapability(JSONObject jsonObject) {
        this.generic = jsonObject.optInt("generic") == 1;
        this.network = jsonObject.optInt("network") == 1;
        this.storage = jsonObject.optInt("storage") == 1;
        this.intelliDrive = jsonObject.optInt("intelliDrive") == 1;
        this.time = jsonObject.optInt("time") == 1;
        this.picture = jsonObject.optInt("picture") == 1;
        this.compress = jsonObject.optInt("compress") == 1;
        this.bluetooth = jsonObject.optInt("bluetooth") == 1;
    }

    public boolean isGeneric() {
        return generic;
    }

    public boolean isNetwork() {
        return network;
    }

    public boolean isStorage() {
        return storage;
    }

    public boolean isIntelliDrive() {
        return intelliDrive;
    }

    public boolean isTime() {
        return time;
    }

    public boolean isPicture() {
        return picture;
    }

    public boolean isCompress() {
        return compress;
    }

    public boolean isBluetooth() {
        return bluetooth;
    }
}
