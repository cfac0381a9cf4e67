/*
 * Sends msgId 303 with an SSID, a password and an optional frequency, and returns a fixed
 * CommonSuccess of 0 and 303 without reading the reply. Apart from the msgId, it matches
 * SetAPParamRequest.
 */
package com.calverel.library.request.network;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class SetSTAParamRequest extends Request<CommonSuccess> {

    private String ssid;

    private String password;

    /**
     * Integer, so it can stay null when the caller has no frequency to send. ssid and password are
     * also null until they are set.
     */
    private Integer frequency;

    public SetSTAParamRequest() {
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
        putJSON(jsonObject, "msgId", 303);
        putJSON(jsonObject, "ssid", ssid);
        // The password is written under the key passwd, the same key SetAPParamRequest uses.
        putJSON(jsonObject, "passwd", password);
        putJSON(jsonObject, "frequency", frequency);
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        return new CommonSuccess(0, 303);
    }

}
