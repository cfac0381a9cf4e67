/*
 * Holds three on/off alert flags, read from a JSON object where only the value 1 counts as on, or
 * built empty and then set one at a time through the setters.
 */
package com.calverel.library.pojo.system;

import org.json.JSONObject;

public class AlertInfo {
    private boolean fatiguedDrivingAlert;
    private boolean speedingPrompt;
    private boolean SDAbnormalTip;

    public AlertInfo() {
    }

    /**
     * Any value other than 1, including 0, 2 or a missing key (optInt then yields 0), gives false;
     * e.g. {"speedingPrompt":1} turns on speedingPrompt only and leaves the other two false.
     */
    public AlertInfo(JSONObject obj) {
        fatiguedDrivingAlert = (obj.optInt("fatiguedDrivingAlert")) == 1;
        speedingPrompt = (obj.optInt("speedingPrompt")) == 1;
        SDAbnormalTip = (obj.optInt("SDAbnormalTip")) == 1;
    }

    public boolean isFatiguedDrivingAlert() {
        return fatiguedDrivingAlert;
    }

    public void setFatiguedDrivingAlert(boolean fatiguedDrivingAlert) {
        this.fatiguedDrivingAlert = fatiguedDrivingAlert;
    }

    public boolean isSpeedingPrompt() {
        return speedingPrompt;
    }

    public void setSpeedingPrompt(boolean speedingPrompt) {
        this.speedingPrompt = speedingPrompt;
    }

    public boolean isSDAbnormalTip() {
        return SDAbnormalTip;
    }

    public void setSDAbnormalTip(boolean SDAbnormalTip) {
        this.SDAbnormalTip = SDAbnormalTip;
    }
}
