/*
 * Copies the fields of an InfoOf4G into a msgId 307 request and returns a fixed CommonSuccess of 0
 * and 307 without reading the reply. setInfoOf4G must be called first, because asJsonObject reads
 * every value from that object.
 */
package com.calverel.library.request.network;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.network.InfoOf4G;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class Set4GInfoRequest extends Request<CommonSuccess> {

    private InfoOf4G mInfoOf4G;

    public Set4GInfoRequest() {
        super();
    }

    public void setInfoOf4G(InfoOf4G infoOf4G) {
        mInfoOf4G = infoOf4G;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 307);
        // The boolean enable flag is sent as 1 or 0. For example, isEnable() returning true gives
        // "enable": 1.
        putJSON(jsonObject, "enable", mInfoOf4G.isEnable() ? 1 : 0);
        putJSON(jsonObject, "apn", mInfoOf4G.getApn());
        putJSON(jsonObject, "telephone", mInfoOf4G.getTelephone());
        // The key is lowercase username, although the getter is getUserName.
        putJSON(jsonObject, "username", mInfoOf4G.getUserName());
        putJSON(jsonObject, "mtu", mInfoOf4G.getMtu());
        putJSON(jsonObject, "password", mInfoOf4G.getPassword());
        putJSON(jsonObject, "verify", mInfoOf4G.getVerify());
        putJSON(jsonObject, "band", mInfoOf4G.getBand());
        putJSON(jsonObject, "ip", mInfoOf4G.getIp());
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        return new CommonSuccess(0, 307);
    }

}
