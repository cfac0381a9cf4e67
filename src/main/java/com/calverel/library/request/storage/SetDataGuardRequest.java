/*
 * Builds the msgId 413 message that turns the data guard on or off and sends the redundantChannel
 * list as a JSON array.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetDataGuardRequest extends Request<CommonSuccess> {

    private boolean enable;
    private List<Integer> redundantChannel;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setRedundantChannel(List<Integer> redundantChannel) {
        this.redundantChannel = redundantChannel;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 413);
        // The flag is sent as an integer, 1 for true and 0 for false, not as a JSON boolean.
        putJSON(object, "enable", enable ? 1 : 0);
        putJSON(object, "redundantChannel", new JSONArray(redundantChannel));
        return object;
    }

    @Override
    public CommonSuccess createResult(JSONObject object) {
        // The reply is ignored; the result is fixed to 0 and 413.
        return new CommonSuccess(0, 413);
    }
}
