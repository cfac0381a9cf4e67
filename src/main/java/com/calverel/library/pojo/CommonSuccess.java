package com.calverel.library.pojo;

import org.json.JSONObject;

/**
 * Plain acknowledgement of a request: the device's return code and the msgId it answers.
 */
public class CommonSuccess {
    private int rval;
    private int msgId;

    public CommonSuccess(int rval, int msgId) {
        this.rval = rval;
        this.msgId = msgId;
    }

    /**
     * Usually receives the reply's "param" object, so both keys may be absent and read as 0.
     */
    public CommonSuccess(JSONObject obj) {
        this(obj.optInt("rval"), obj.optInt("msgId"));
    }

    public int getRval() {
        return rval;
    }

    public int getMsgId() {
        return msgId;
    }
}
