/*
 * Sends a body holding only msgId 910 and passes the complete reply to SpeedCalibrationStatus,
 * which does all the parsing. Nothing needs setting first.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.intellect.SpeedCalibrationStatus;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetSpeedCalibrationStatusRequest extends Request<SpeedCalibrationStatus> {


    public GetSpeedCalibrationStatusRequest() {

    }


    @Override
    public JSONObject asJsonObject() {
        JSONObject j = new JSONObject();
        putJSON(j, "msgId", 910);
        return j;
    }

    @Override
    public SpeedCalibrationStatus createResult(JSONObject json) {
        return new SpeedCalibrationStatus(json);
    }
}
