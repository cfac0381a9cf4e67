package com.calverel.library.pojo.external;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The IPC cameras of an IPC list reply, one IPCInfo per element of "listing". The list stays
 * null when the key is absent or empty.
 */
public class IPCConfig {
    private List<IPCInfo> mIPCInfos;

    public IPCConfig(JSONObject obj) {
        JSONArray array = obj.optJSONArray("listing");
        if (null != array && array.length() > 0) {
            mIPCInfos = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                mIPCInfos.add(new IPCInfo(array.optJSONObject(i)));
            }
        }
    }

    public List<IPCInfo> getIPCInfos() {
        return mIPCInfos;
    }
}
