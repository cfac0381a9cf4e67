/*
 * Sends msgId 399 with three fields read from a NetworkInfo and wraps the JSON reply in a
 * CommonSuccess. setNetworkInfo must be called before asJsonObject, which reads mNetworkInfo
 * directly.
 */
package com.calverel.library.request.network;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.network.NetworkInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class SetNetworkInfoRequest extends Request<CommonSuccess> {

    private NetworkInfo mNetworkInfo;

    public SetNetworkInfoRequest() {
        super();
    }

    public void setNetworkInfo(NetworkInfo networkInfo) {
        mNetworkInfo = networkInfo;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 399);
        putJSON(jsonObject, "mobileData", mNetworkInfo.getMobileData());
        // The boolean wifiShutdown is sent as 1 or 0, so true becomes 1. mobileData and wifiMode
        // pass through as their getters return them.
        putJSON(jsonObject, "wifiShutdown", mNetworkInfo.isWifiShutdown() ? 1 : 0);
        putJSON(jsonObject, "wifiMode", mNetworkInfo.getWifiMode());
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        return new CommonSuccess(jsonObject);
    }

}
