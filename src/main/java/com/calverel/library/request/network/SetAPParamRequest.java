/*
 * Sends msgId 305 with an SSID, a password and an optional frequency, and returns a fixed
 * CommonSuccess of 0 and 305 without reading the reply. It matches SetSTAParamRequest except for
 * the msgId.
 */
package com.calverel.library.request.network;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class SetAPParamRequest extends Request<CommonSuccess> {

    private String ssid;

    private String password;

    /**
     * Integer, so frequency stays null when it is not set, where an int would default to 0.
     */
    private Integer frequency;

    public SetAPParamRequest() {
        super();
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 305);
        putJSON(jsonObject, "ssid", ssid);
        // The password field is sent under the key passwd, not password.
        putJSON(jsonObject, "passwd", password);
        putJSON(jsonObject, "frequency", frequency);
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        return new CommonSuccess(0, 305);
    }

}
