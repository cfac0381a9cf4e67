/*
 * Builds message 935, which switches an I/O output on or off; the reply is not parsed.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class SetIOOutputRequest extends Request<CommonSuccess> {
    private int channel;
    private boolean enable;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 935);
        // The channel value is sent under the key index, not chanNo.
        putJSON(jsonObject,"index", channel);
        // A primitive boolean, so enable is always 1 or 0 and defaults to 0 when never set.
        putJSON(jsonObject, "enable", enable ? 1 : 0);
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        return new CommonSuccess(0, 935);
    }
}
