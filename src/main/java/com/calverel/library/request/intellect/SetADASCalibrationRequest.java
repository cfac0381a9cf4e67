/*
 * Sends msgId 904 with five calibration values, each stored through its own setter, and ignores
 * the reply by returning CommonSuccess(0, 904). The fields are read only when asJsonObject runs,
 * so every setter needed must be called before that.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class SetADASCalibrationRequest extends Request<CommonSuccess> {
    /**
     * All five fields are boxed Integer and start as null. Any value left unset is passed to
     * putJSON as null, and how it then shows in the body depends on putJSON.
     */
    private Integer verticalDistance;
    private Integer headerDistance;
    private Integer headerLinePercent;
    private Integer leftWheelDistance;
    private Integer rightWheelDistance;


    public SetADASCalibrationRequest() {

    }


    public void setVerticalDistance(Integer verticalDistance) {
        this.verticalDistance = verticalDistance;
    }


    public void setHeaderDistance(Integer headerDistance) {
        this.headerDistance = headerDistance;
    }

    public void setHeaderLinePercent(Integer headerLinePercent) {
        this.headerLinePercent = headerLinePercent;
    }

    public void setLeftWheelDistance(Integer leftWheelDistance) {
        this.leftWheelDistance = leftWheelDistance;
    }

    public void setRightWheelDistance(Integer rightWheelDistance) {
        this.rightWheelDistance = rightWheelDistance;
    }

    @Override
    public JSONObject asJsonObject() {
        // The keys written here use the same names as the fields, one key per field, after msgId.
        JSONObject j = new JSONObject();
        putJSON(j, "msgId", 904);
        putJSON(j, "verticalDistance", verticalDistance);
        putJSON(j, "headerDistance", headerDistance);
        putJSON(j, "headerLinePercent", headerLinePercent);
        putJSON(j, "leftWheelDistance", leftWheelDistance);
        putJSON(j, "rightWheelDistance", rightWheelDistance);
        return j;
    }

    @Override
    public CommonSuccess createResult(JSONObject json) {
        // The reply body is not read. The 904 must match the msgId sent in asJsonObject.
        return new CommonSuccess(0, 904);
    }
}
