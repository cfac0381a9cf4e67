/*
 * Sends a list of CAN settings by copying each CANInfo into an object of the canInfo array, and
 * createResult ignores the reply and returns a fixed CommonSuccess for message id 0x3EE.
 */
package com.calverel.library.request.external;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.external.CANInfo;
import com.calverel.library.request.Request;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * CAN配置设置
 */
public class SetCANInfoRequest extends Request<CommonSuccess> {

    /**
     * Held by reference from setCANInfos, so changes to the caller's list before asJsonObject
     * still show up in the body.
     */
    private List<CANInfo> mCANInfos;

    public List<CANInfo> getCANInfos() {
        return mCANInfos;
    }

    public void setCANInfos(List<CANInfo> canInfos) {
        this.mCANInfos = canInfos;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject result = new JSONObject();
        putJSON(result, "msgId", 0x3EE);
        // A null list leaves the canInfo key out entirely, while an empty list sends an empty
        // array.
        if (mCANInfos != null) {
            JSONArray array = new JSONArray();
            // A null element throws NullPointerException at getType, and the array keeps the
            // list's order.
            for (CANInfo info : mCANInfos) {
                JSONObject child = new JSONObject();
                putJSON(child, "type", info.getType());
                putJSON(child, "id", info.getId());
                putJSON(child, "startByte", info.getStartByte());
                putJSON(child, "startBit", info.getStartBit());
                putJSON(child, "endByte", info.getEndByte());
                putJSON(child, "endBit", info.getEndBit());
                // Several wire keys differ from the getter names: canType, onFlg, offFlg, inputFlg
                // and tranSpeed.
                putJSON(child, "canType", info.getCanProtocolType());
                putJSON(child, "onFlg", info.getOnFlag());
                putJSON(child, "offFlg", info.getOffFlag());
                putJSON(child, "inputFlg", info.getInputFlag());
                putJSON(child, "tranSpeed", info.getTransportSpeed());
                putJSON(child, "endian", info.getEndian());
                array.put(child);
            }
            putJSON(result, "canInfo", array);
        }
        return result;
    }

    @Override
    public CommonSuccess createResult(JSONObject content) {
        return new CommonSuccess(0, 0x3EE);
    }
}
