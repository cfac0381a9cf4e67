/*
 * Reads an intelligence feature set from a JSON object into eleven read-only flags, all set once
 * in the constructor. Each flag is true only when optInt reads its key as exactly 1, so a missing
 * key, 0, 2 or a non-numeric string all give false.
 */
package com.calverel.library.pojo.capability;

import org.json.JSONObject;

public class IntelligenceCapability {

    private boolean prompt;
    private boolean alert;
    private boolean sensor;
    private boolean ADAS;
    private boolean DBA;
    private boolean BSD;
    private boolean face;
    private boolean PFS;
    private boolean WHD;
    private boolean LPR;
    private boolean VR;

    public boolean isPrompt() {
        return prompt;
    }

    public boolean isSensor() {
        return sensor;
    }

    public boolean isAlert() {
        return alert;
    }

    public boolean isADAS() {
        return ADAS;
    }

    public boolean isDBA() {
        return DBA;
    }

    public boolean isBSD() {
        return BSD;
    }

    public boolean isFace() {
        return face;
    }

    public boolean isPFS() {
        return PFS;
    }

    public boolean isWHD() {
        return WHD;
    }

    public boolean isLPR() {
        return LPR;
    }

    public boolean isVR() {
        return VR;
    }

    /**
     * The object must be non-null. Keys are case-sensitive. Example: {"face":1,"LPR":"1"} sets
     * face and LPR, because optInt parses the numeric string, and leaves every other flag false.
     */
    public IntelligenceCapability(JSONObject object) {
        this.prompt = object.optInt("prompt") == 1;
        this.alert = object.optInt("alert") == 1;
        this.sensor = object.optInt("sensor") == 1;
        this.ADAS = object.optInt("ADAS") == 1;
        this.DBA = object.optInt("DBA") == 1;
        this.BSD = object.optInt("BSD") == 1;
        this.face = object.optInt("face") == 1;
        this.PFS = object.optInt("PFS") == 1;
        this.WHD = object.optInt("WHD")  == 1;
        this.LPR = object.optInt("LPR") == 1;
        this.VR = object.optInt("VR") == 1;
    }
}
