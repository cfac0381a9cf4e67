/*
 * Asks with only msgId 903 and hands the whole reply object to the ADASCalibration constructor,
 * which does all the parsing. No fields need setting before sending.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.ADASCalibration;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetADASCalibrationRequest extends Request<ADASCalibration> {

    public GetADASCalibrationRequest() {

    }


    @Override
    public JSONObject asJsonObject() {
        JSONObject j = new JSONObject();
        putJSON(j, "msgId", 903);
        return j;
    }

    @Override
    public ADASCalibration createResult(JSONObject json) {
        return new ADASCalibration(json);
    }
}
