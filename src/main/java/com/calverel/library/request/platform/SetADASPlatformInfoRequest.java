/*
 * Builds the write request for ADAS platform settings, message 706. Callers fill any subset of
 * fields through the setters, and asJsonObject then flattens them into one JSON object, turning
 * each boolean into 1 or 0. The field set is the Calverel writer's plus two flags, one for face
 * updates at boot and one for driver recognition. createResult never reads the device reply and
 * always yields a CommonSuccess built from 0 and 706.
 */
package com.calverel.library.request.platform;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * 设置高级驾驶辅助(ADAS)平台信息请求
 */
public class SetADASPlatformInfoRequest extends Request<CommonSuccess> {

    /**
     * enable and port are primitives, so they default to false and 0; an unset enable is therefore
     * sent as 0.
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
    private Boolean bootUpdateFace; //开机是否更新人脸信息
    private Boolean driverConfig ; //驾驶员识别配置

    public SetADASPlatformInfoRequest(){
        super();
    }
    public void setBootUpdateFace(Boolean bootUpdateFace) {
        this.bootUpdateFace = bootUpdateFace;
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
    public void setDriverConfig(Boolean driverConfig) {
        this.driverConfig = driverConfig;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jb = new JSONObject();
        putJSON(jb,"msgId",706);
        putJSON(jb,"enable",enable ? 1 : 0);
        putJSON(jb,"type",type);
        putJSON(jb,"ip",ip);
        putJSON(jb,"port",port);
        putJSON(jb,"id",id);
        putJSON(jb,"serial",serial);
        putJSON(jb,"platformOrder",platformOrder);
        // The three optional Boolean flags are each checked for null before booleanValue, which
        // would throw NullPointerException on null. A null flag leaves its key out of the object
        // entirely rather than sending 0.
        if (uploadEnable != null) {
            putJSON(jb, "uploadEnable", (uploadEnable.booleanValue() ? 1 : 0));
        }
        putJSON(jb,"protocol",protocol);
        if (bootUpdateFace != null) {
            putJSON(jb, "bootUpdateFace", (bootUpdateFace.booleanValue() ? 1 : 0));
        }
        if (driverConfig != null) {
            putJSON(jb, "driverConfig", (driverConfig.booleanValue() ? 1 : 0));
        }
        return jb;
    }

    @Override
    public CommonSuccess createResult(JSONObject o) {
        return new CommonSuccess(0, 706);
    }
}
