/*
 * Sends the time zone string given to setTimeZone as msgId 504; the reply is not read, and
 * createResult always returns a CommonSuccess built from 0 and 504.
 */
package com.calverel.library.request.time;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class SetTimeZoneRequest extends Request<CommonSuccess> {

    /**
     * Null until setTimeZone is called.
     */
    private String timeZone;

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject root = new JSONObject();
        putJSON(root, "msgId", 504);
        putJSON(root, "timeZone", timeZone);
        return root;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        return new CommonSuccess(0,504);
    }
}
