/*
 * Builds the message-195 request that turns five prompt options on or off. The PromptInfo set
 * through the setter is read in asJsonObject, which maps each boolean to 1 or 0. createResult
 * returns CommonSuccess(0, 195) without reading the reply.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.system.PromptInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * 设置提示信息
 */
public class SetPromptInfoRequest extends Request<CommonSuccess> {

    /**
     * Required before asJsonObject; a null value makes the first getter call throw
     * NullPointerException.
     */
    private PromptInfo mPromptInfo;

    public void setPromptInfo(PromptInfo info) {
        this.mPromptInfo = info;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject json = new JSONObject();
        putJSON(json, "msgId", 195);
        // Each flag becomes 1 for true and 0 for false, so all five keys are always present.
        putJSON(json, "lightOnPrompt", mPromptInfo.isLightOnPrompt() ? 1 : 0);
        putJSON(json, "greenLightPrompt", mPromptInfo.isGreenLightPrompt() ? 1 : 0);
        putJSON(json, "frontVehicleStartingPrompt", mPromptInfo.isFrontVehicleStartingPrompt() ? 1 : 0);
        putJSON(json, "motionDetect", mPromptInfo.isMotionDetect() ? 1 : 0);
        putJSON(json, "speedLimitDetection", mPromptInfo.isSpeedLimitDetection() ? 1 : 0);
        return json;
    }

    @Override
    public CommonSuccess createResult(JSONObject json) {
        return new CommonSuccess(0, 195);
    }
}
