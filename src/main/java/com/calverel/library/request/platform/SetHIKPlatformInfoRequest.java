/*
 * Builds the write request for HIK platform settings, message 702. Besides address, port and
 * terminal id, it carries login fields: user name, password and verify code. asJsonObject copies
 * every field into one JSON object and sends the booleans as 1 or 0. createResult does not parse
 * the reply and returns a CommonSuccess made from 0 and 702.
 */
package com.calverel.library.request.platform;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * 设置HIK平台信息请求
 */
public class SetHIKPlatformInfoRequest extends Request<CommonSuccess>{

    /**
     * enable, type and port are primitives, so any of them that is never set is sent as 0.
     */
    private boolean enable; //是否启用 0: 不启用 1: 使用
    private int type; //类型
    private String ip; //平台ip
    private int port; //平台端口号
    private String id; //终端ID
    private String userName; //用户名
    private String password; //登录密码
    private String verifyCode; //验证码
    private Boolean uploadEnable; //实时数据上传是否开启
    private Integer platformOrder; //平台顺序

    public SetHIKPlatformInfoRequest(){
        super();
    }
    public void setEnable(boolean enable) {
        this.enable = enable;
    }
    public void setType(int type) {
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
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
    public void setUploadEnable(Boolean uploadEnable) {
        this.uploadEnable = uploadEnable;
    }
    public void setPlatformOrder(Integer platformOrder) {
        this.platformOrder = platformOrder;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jb = new JSONObject();
        putJSON(jb,"msgId",702);
        putJSON(jb,"enable",enable ? 1 : 0);
        putJSON(jb,"type",type);
        putJSON(jb,"ip",ip);
        putJSON(jb,"port",port);
        putJSON(jb,"id",id);
        putJSON(jb,"userName",userName);
        putJSON(jb,"password",password);
        putJSON(jb,"verifyCode",verifyCode);
        // uploadEnable is the only optional flag here. A null value adds no key, and the check
        // keeps booleanValue from throwing.
        if(uploadEnable != null) {
            putJSON(jb, "uploadEnable", (uploadEnable.booleanValue() ? 1 : 0));
        }
        putJSON(jb,"platformOrder",platformOrder);
        return jb;
    }

    @Override
    public CommonSuccess createResult(JSONObject o) {
        return new CommonSuccess(0,702);
    }
}
