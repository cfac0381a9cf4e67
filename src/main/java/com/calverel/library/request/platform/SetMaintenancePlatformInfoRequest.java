/*
 * Builds the write request for the maintenance platform, message 708, the counterpart of the 707
 * query. asJsonObject sends enable as 1 or 0 along with address, port, platform order and type.
 * createResult ignores the reply and returns a CommonSuccess from 0 and 708.
 */
package com.calverel.library.request.platform;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class SetMaintenancePlatformInfoRequest extends Request<CommonSuccess> {

    /**
     * enable and port are primitives, so an unset enable is sent as 0 and an unset port as 0,
     * while ip, platformOrder and type stay null until set.
     */
    private boolean enable; //是否启用 0: 不启用 1: 使用
    private String ip; //平台ip
    private int port; //平台端口号
    private Integer platformOrder; //平台顺序
    private Integer type; //平台类型

    public SetMaintenancePlatformInfoRequest() {
        super();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setPlatformOrder(Integer platformOrder) {
        this.platformOrder = platformOrder;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jb = new JSONObject();
        putJSON(jb, "msgId", 708);
        putJSON(jb,"enable",enable ? 1 : 0);
        putJSON(jb,"ip",ip);
        putJSON(jb,"port",port);
        putJSON(jb,"platformOrder",platformOrder);
        putJSON(jb,"type",type);
        return jb;
    }

    @Override
    public CommonSuccess createResult(JSONObject o) {
        return new CommonSuccess(0, 708);
    }
}
