/*
 * Sends msgId 2508 with a channel and a lock status, and wraps the reply in a CommonSuccess. Both
 * values are plain ints, so any value the caller never sets is passed as 0.
 */
package com.calverel.library.request.media;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class SetRecordLockStatusRequest extends Request<CommonSuccess> {

    private int channel;

    private int lockStatus;

    public SetRecordLockStatusRequest() {
        super();
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public JSONObject asJsonObject() {
        // lockStatus goes out under a key of the same name, while channel goes out as chanNo.
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 2508);
        putJSON(jsonObject, "chanNo", channel);
        putJSON(jsonObject, "lockStatus", lockStatus);
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        return new CommonSuccess(jsonObject);
    }

}
