package com.calverel.library.pojo.intellect;

import org.json.JSONObject;

/**
 * Reply to msgId 934: the IO output and its switch, the keys SetIOOutputRequest (935) sends.
 */
public class IOOutputConfig {
    private int index;
    private boolean enable;

    public IOOutputConfig(JSONObject obj) {
        index = obj.optInt("index");
        enable = obj.optInt("enable") == 1;
    }

    public int getIndex() {
        return index;
    }

    public boolean isEnable() {
        return enable;
    }
}
