/*
 * Builds the message-257 request that opens a session and turns the reply into a SessionInfo. The
 * body holds the id under two keys, a token of 0, the fixed public key constant and the client
 * type. Unlike the CommonSuccess requests here, createResult reads the reply by passing it whole
 * to SessionInfo.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.SessionInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * 启动会话请求对象.
 */
public class StartSessionRequest extends Request<SessionInfo> {

    /**
     * rsa 公钥，固定此公钥
     */
    private final static String RSA_PUBLIC_KEY = "" +
            "-----BEGIN PUBLIC KEY-----\n" +
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCh5L+PPGq+bwCLOAlGPuSxQT59\n" +
            "VRr7g2So+VVsRD8JWF/fQB2YSS2pVZrBQYTSZsoWdFty4IKTWSWyc6NsukwllQLP\n" +
            "L/UPzDzEN8IXu2Mvz+mnAlGEA9YasykjFpy6Uk+YEBcK1dmCmMcES3oW3DoWwZnk\n" +
            "dV0iq7oVV1eP6cJCSwIDAQAB\n" +
            "-----END PUBLIC KEY-----";

    /**
     * 客户端类型
     */
    private int clientType;

    /**
     * 设置客户端类型
     */
    public void setClientType(int clientType) {
        // clientType is a primitive, so 0 is sent if this is never called.
        this.clientType = clientType;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject json = new JSONObject();
        // The same id is written under both "msgId" and "msg_id".
        Integer msgId = 257;
        putJSON(json, "msgId", msgId);
        putJSON(json, "msg_id", msgId);
        // The token is always 0 in this request.
        putJSON(json, "token", 0);
        // The PEM text is sent whole, header and footer lines included.
        putJSON(json, "rsaKey", RSA_PUBLIC_KEY);
        putJSON(json, "clientType", clientType);
        return json;
    }

    @Override
    public SessionInfo createResult(JSONObject json) {
        // The whole reply object is handed to SessionInfo, which builds the result.
        return new SessionInfo(json);
    }
}
