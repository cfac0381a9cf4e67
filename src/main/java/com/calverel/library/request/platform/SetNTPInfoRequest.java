/*
 * Builds the NTP time-sync write request, message 710, the counterpart of the 709 query.
 * asJsonObject sends enable as 1 or 0, the server address and port, platform order, NTP type and
 * sync interval. createResult ignores the reply and returns a CommonSuccess from 0 and 710.
 */
package com.calverel.library.request.platform;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * 设置NTP时间同步信息请求
 */
public class SetNTPInfoRequest extends Request<CommonSuccess>{

    private boolean enable; //是否启用 0: 不启用 1: 使用
    private String ip; //平台ip
    private int port; //平台端口号
    private Integer platformOrder; //平台顺序
    /**
     * type is a primitive int while duration is an Integer, so an unset type is sent as 0 but an
     * unset duration is passed on as null.
     */
    private int type; //NTP类型
    private Integer duration; //时间同步间隔

    public SetNTPInfoRequest(){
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
    public void setType(int type) {
        this.type = type;
    }
    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jb = new JSONObject();
        putJSON(jb,"msgId",710);
        putJSON(jb,"enable",enable ? 1 : 0);
        putJSON(jb,"ip",ip);
        putJSON(jb,"port",port);
        putJSON(jb,"platformOrder",platformOrder);
        putJSON(jb,"type",type);
        putJSON(jb,"duration",duration);
        return jb;
    }

    @Override
    public CommonSuccess createResult(JSONObject o) {
        return new CommonSuccess(0,710);
    }
}
