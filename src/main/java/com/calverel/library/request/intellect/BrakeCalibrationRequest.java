/*
 * Builds a request whose JSON body holds only msgId 918. createResult never reads the reply and
 * always returns a CommonSuccess made from 0 and that same 918.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class BrakeCalibrationRequest extends Request<CommonSuccess> {

    public BrakeCalibrationRequest(){

    }


    @Override
    public JSONObject asJsonObject() {
        JSONObject j = new JSONObject();
        putJSON(j, "msgId", 918);
        return j;
    }

    @Override
    public CommonSuccess createResult(JSONObject json) {
        return new CommonSuccess(0, 918);
    }
}
