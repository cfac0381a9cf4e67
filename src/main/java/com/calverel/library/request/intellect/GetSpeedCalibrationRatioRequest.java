/*
 * Asks with only msgId 915 and turns the whole reply into a CalibrationRatio through its
 * constructor. No fields need setting before sending.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.intellect.CalibrationRatio;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetSpeedCalibrationRatioRequest extends Request<CalibrationRatio> {

    public GetSpeedCalibrationRatioRequest(){

    }


    @Override
    public JSONObject asJsonObject() {
        JSONObject j= new JSONObject();
        putJSON(j,"msgId", 915);
        return j;
    }

    @Override
    public CalibrationRatio createResult(JSONObject json) {
        return new CalibrationRatio(json);
    }
}
