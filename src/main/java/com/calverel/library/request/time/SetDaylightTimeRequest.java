/*
 * Collects daylight-saving settings through setters and sends them as msgId 502. Each string field
 * should be set before asJsonObject, since unset ones are passed to putJSON as null. The reply
 * body is ignored: createResult always returns a CommonSuccess built from 0 and 502.
 */
package com.calverel.library.request.time;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class SetDaylightTimeRequest extends Request<CommonSuccess> {

    private boolean enable;
    private String startDate;
    private String startTime;
    private String endDate;
    private String endTime;
    private String bias;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setBias(String bias) {
        this.bias = bias;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject root = new JSONObject();
        putJSON(root, "msgId", 502);
        // The flag goes out as the number 1 or 0, not as a JSON boolean.
        putJSON(root, "DST", enable ? 1 : 0);
        putJSON(root, "startDate", startDate);
        putJSON(root, "startTime", startTime);
        putJSON(root, "endDate", endDate);
        // The end time is sent under the key Time, while SetTimeInfoRequest sends it as endTime.
        putJSON(root, "Time", endTime);
        putJSON(root, "DSTBias", bias);
        return root;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        return new CommonSuccess(0, 502);
    }
}
