/*
 * Sends a body holding only msgId 907. createResult never reads the reply and always returns
 * CommonSuccess(0, 907), pairing the result with the id that was sent.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * 进入速度校准状态
 * */
public class  EnterSpeedCalibrationRequest extends Request<CommonSuccess> {


    public EnterSpeedCalibrationRequest(){

    }


    @Override
    public JSONObject asJsonObject() {
        JSONObject j = new JSONObject();
        putJSON(j, "msgId", 907);

        return j;
    }

    @Override
    public CommonSuccess createResult(JSONObject json) {
        // This 907 must stay in step with the msgId written in asJsonObject.
        return new CommonSuccess(0,907);
    }
}
