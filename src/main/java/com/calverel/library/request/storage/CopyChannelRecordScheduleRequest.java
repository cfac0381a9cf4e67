/*
 * Builds the msgId 409 message that copies the record schedule of one source channel to a list of
 * target channels. Callers set both fields before asJsonObject is called.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CopyChannelRecordScheduleRequest extends Request<CommonSuccess> {

    private int fromChannel;
    private List<Integer> toChannel;

    public void setFromChannel(int fromChannel) {
        this.fromChannel = fromChannel;
    }

    public void setToChannel(List<Integer> toChannel) {
        this.toChannel = toChannel;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 409);
        putJSON(object, "fromChan", fromChannel);
        // The target list becomes a JSON array under toChan, so a list holding 2 and 3 is sent as
        // [2,3].
        putJSON(object, "toChan", new JSONArray(toChannel));
        return object;
    }

    @Override
    public CommonSuccess createResult(JSONObject object) {
        // The reply object is not read; the result is always built from 0 and this request's msgId
        // 409.
        return new CommonSuccess(0, 409);
    }
}
