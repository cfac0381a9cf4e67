/*
 * Sends msgId 908 plus a calculate flag, and ignores the reply by returning CommonSuccess(0, 908).
 * setCalculate must run before asJsonObject, because the body reads the field at build time.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class ExitSpeedCalibrationRequest extends Request<CommonSuccess> {

    /**
     * Defaults to false, so a request built without setCalculate sends calculate 0.
     */
    private boolean calculate;

    public ExitSpeedCalibrationRequest(){

    }

    public void setCalculate(boolean calculate) {
        this.calculate = calculate;
    }



    @Override
    public JSONObject asJsonObject() {
        JSONObject j = new JSONObject();
        putJSON(j, "msgId", 908);
        // The boolean goes out as an integer: true becomes 1 and false becomes 0.
        putJSON(j,"calculate",calculate?1:0);
        return j;
    }

    @Override
    public CommonSuccess createResult(JSONObject json) {
        return new CommonSuccess(0,908);
    }
}
