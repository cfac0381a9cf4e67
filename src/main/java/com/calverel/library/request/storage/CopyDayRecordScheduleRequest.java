/*
 * Builds the msgId 408 message that copies the record schedule of one day to a list of other days.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CopyDayRecordScheduleRequest extends Request<CommonSuccess> {
    private int fromDay;
    private List<Integer> toDay;

    public void setFromDay(int fromDay) {
        this.fromDay = fromDay;
    }

    public void setToDay(List<Integer> toDay) {
        this.toDay = toDay;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 408);
        putJSON(object, "fromDay", fromDay);
        // Each target day becomes one element of the toDay array; for example, days 1 and 5 give
        // [1,5].
        putJSON(object, "toDay", new JSONArray(toDay));
        return object;
    }

    @Override
    public CommonSuccess createResult(JSONObject object) {
        // The reply object is ignored; the result is always made from 0 and 408, which matches the
        // msgId sent.
        return new CommonSuccess(0, 408);
    }
}
