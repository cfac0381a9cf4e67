/*
 * Records which driving prompts and motion detection a device reports as supported, read once from
 * a JSON capability object and exposed through read-only getters.
 */
package com.calverel.library.pojo.capability.intellect;

import org.json.JSONObject;

public class PromptCapability {
    private boolean lightOnPrompt;
    private boolean greenLightPrompt;
    //前车发车提醒
    private boolean frontVehicleStartingPrompt;
    private boolean motionDetect;
    /**
     * 限速检测提醒
     */
    private boolean speedLimitDetection;

    /**
     * Each flag is true when its key is present at all, whatever its value, so a key set to false
     * or 0 still counts as supported; an absent key gives false.
     */
    public PromptCapability(JSONObject info) {
        lightOnPrompt = info.has("lightOnPrompt");
        greenLightPrompt = info.has("greenLightPrompt");
        frontVehicleStartingPrompt = info.has("frontVehicleStartingPrompt");
        motionDetect = info.has("motionDetect");
        speedLimitDetection = info.has("speedLimitDetection");
    }

    public boolean isLightOnPrompt() {
        return lightOnPrompt;
    }

    public boolean isGreenLightPrompt() {
        return greenLightPrompt;
    }

    public boolean isFrontVehicleStartingPrompt() {
        return frontVehicleStartingPrompt;
    }

    public boolean isMotionDetect() {
        return motionDetect;
    }

    public boolean isSpeedLimitDetection() {
        return speedLimitDetection;
    }
}
