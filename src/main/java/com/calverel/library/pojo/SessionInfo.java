package com.calverel.library.pojo;

import org.json.JSONObject;

/**
 * The whole reply to session start (msgId 257), e.g.
 * {"rval":0,"msg_id":257,"param":12345,"aesKey":"0123456789abcdef"}: "param" is the token every
 * later request carries, "aesKey" the key of the AES frames.
 */
public class SessionInfo {
    private int token;
    private String aesKey;

    public SessionInfo(JSONObject obj) {
        token = obj.optInt("param");
        aesKey = obj.optString("aesKey");
    }

    public int getToken() {
        return token;
    }

    public String getAESKey() {
        return aesKey;
    }
}
