/*
 * Builds the HIK platform query. asJsonObject sends message id 701 with a query type and a
 * platform order, and createResult hands the reply object to the HIKPlatformInfo constructor.
 */
package com.calverel.library.request.platform;

import com.calverel.library.pojo.platform.HIKPlatformInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * 获取HIK平台信息请求
 */
public class GetHIKPlatformInfoRequest extends Request<HIKPlatformInfo>{

    /**
     * type is a primitive, so it is sent as 0 when setType is never called, unlike the nullable
     * platformOrder.
     */
    private int type; //查询类型
    private Integer platformOrder; //平台顺序

    public GetHIKPlatformInfoRequest(){
        super();
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setPlatformOrder(Integer platformOrder) {
        this.platformOrder = platformOrder;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jb = new JSONObject();
        putJSON(jb,"msgId",701);
        putJSON(jb,"type",type);
        putJSON(jb,"platformOrder",platformOrder);
        return jb;
    }

    @Override
    public HIKPlatformInfo createResult(JSONObject o) {
        return new HIKPlatformInfo(o);
    }
}
