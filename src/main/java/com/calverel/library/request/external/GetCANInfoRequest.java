/*
 * Builds a CAN info query for one type value and turns the reply content into a CANConfig.
 */
package com.calverel.library.request.external;

import com.calverel.library.pojo.external.CANConfig;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetCANInfoRequest extends Request<CANConfig> {

    /**
     * Sent as the type key, and it stays 0 unless setType is called.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 0x3ED);
        putJSON(object, "type", type);
        return object;
    }

    @Override
    public CANConfig createResult(JSONObject content) {
        return new CANConfig(content);
    }
}
