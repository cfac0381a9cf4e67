/*
 * Builds a delete-IPC request for one channel, and createResult ignores the reply content and
 * always returns a CommonSuccess built from 0 and the same message id 0x3EC.
 */
package com.calverel.library.request.external;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class DeleteIPCRequest extends Request<CommonSuccess> {

    /**
     * Defaults to 0 when setChanNo is not called.
     */
    private int chanNo;

    public void setChanNo(int chanNo) {
        this.chanNo = chanNo;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 0x3EC);
        putJSON(object, "chanNo", chanNo);
        return object;
    }

    @Override
    public CommonSuccess createResult(JSONObject content) {
        return new CommonSuccess(0, 0x3EC);
    }
}
