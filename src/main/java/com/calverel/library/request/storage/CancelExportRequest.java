/*
 * Builds the msgId 416 message that carries one integer type, and turns the device's reply into a
 * CommonSuccess.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class CancelExportRequest extends Request<CommonSuccess> {

    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 416);
        putJSON(object, "type", type);
        return object;
    }

    @Override
    public CommonSuccess createResult(JSONObject object) {
        // The reply object is passed on unchanged, so the result reflects what the device sent
        // rather than fixed values.
        return new CommonSuccess(object);
    }
}
