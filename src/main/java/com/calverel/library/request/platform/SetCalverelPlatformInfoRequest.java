/*
 * Builds the write request for Calverel platform settings, message 704. Setters fill the
 * connection fields: type, address, port, terminal id, serial, order and protocol. asJsonObject
 * then maps them into a JSON object, encoding enable and uploadEnable as 1 or 0. createResult
 * ignores the device reply and returns a CommonSuccess built from 0 and 704.
 */
package com.calverel.library.request.platform;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * 设置行车记录仪(Calverel)平台信息请求
 */
public class SetCalverelPlatformInfoRequest extends Request<CommonSuccess>{

    /**
     * enable and port are primitives, so if their setters are never called both are sent as 0.
     */
    private boolean enable; //是否启用 0: 不启用 1: 使用
    private Integer type; //平台类型
    private String ip; //平台ip
    private int port; //平台端口号
    private String id; //终端ID
    private String serial; //序列号
    private Integer platformOrder; //平台顺序
    private Boolean uploadEnable; //实时数据上传是否开启
    private Integer protocol; //协议类型

    public SetCalverelPlatformInfoRequest(){
        super();
    }
    public void setEnable(boolean enable) {
        this.enable = enable;
    }
    public void setType(Integer type) {
        this.type = type;
    }
    public void setIp(String ip) {
        this.ip = ip;
    }
    public void setPort(int port) {
        this.port = port;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setSerial(String serial) {
        this.serial = serial;
    }
    public void setPlatformOrder(Integer platformOrder) {
        this.platformOrder = platformOrder;
    }

    public void setUploadEnable(Boolean uploadEnable) {
        this.uploadEnable = uploadEnable;
    }

    public void setProtocol(Integer protocol) {
        this.protocol = protocol;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jb = new JSONObject();
        putJSON(jb,"msgId",704);
        putJSON(jb,"enable",enable ? 1 : 0);
        putJSON(jb,"type",type);
        putJSON(jb,"ip",ip);
        putJSON(jb,"port",port);
        putJSON(jb,"id",id);
        putJSON(jb,"serial",serial);
        putJSON(jb,"platformOrder",platformOrder);
        // uploadEnable is nullable, and a null value skips the key because unboxing it would
        // throw. For example, setUploadEnable(false) yields uploadEnable 0, and true yields 1.
        if(uploadEnable != null) {
            putJSON(jb, "uploadEnable", (uploadEnable.booleanValue() ? 1 : 0));
        }
        putJSON(jb,"protocol",protocol);
        return jb;
    }

    @Override
    public CommonSuccess createResult(JSONObject o) {
        return new CommonSuccess(0, 704);
    }
}
