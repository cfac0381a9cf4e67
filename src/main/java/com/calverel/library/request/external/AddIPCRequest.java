/*
 * Builds an add-IPC request from mac, credentials, IP and optional channel, protocol and port
 * settings, and turns the reply content into an IPCConfig. The string fields are always handed to
 * putJSON, while each Integer field is written only when it was set.
 */
package com.calverel.library.request.external;

import com.calverel.library.pojo.external.IPCConfig;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class AddIPCRequest extends Request<IPCConfig> {

    private String mac;
    private String userName;
    private String password;
    /**
     * Integer rather than int so that an unset value (null) can be told apart from 0, and protocol
     * and port work the same way.
     */
    private Integer bindChanNo;
    private Integer protocol;
    private String ip;
    private Integer port;

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setBindChanNo(Integer bindChanNo) {
        this.bindChanNo = bindChanNo;
    }

    public void setProtocol(Integer protocol) {
        this.protocol = protocol;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 0x3EB);
        putJSON(object, "mac", mac);
        putJSON(object, "userName", userName);
        putJSON(object, "password", password);
        // When bindChanNo, protocol or port is null, its key is left out of the body rather than
        // sent as 0.
        if (bindChanNo != null) {
            putJSON(object, "bindChanNo", bindChanNo);
        }
        if (protocol != null) {
            putJSON(object, "protocol", protocol);
        }
        // The key is upper-case IP even though the field is ip.
        putJSON(object, "IP", ip);
        if (port != null) {
            putJSON(object, "port", port);
        }
        return object;
    }

    @Override
    public IPCConfig createResult(JSONObject content) {
        return new IPCConfig(content);
    }
}
