/*
 * Builds the NTP time-sync query. asJsonObject sends message id 709 with the NTP type and platform
 * order, and createResult wraps the reply in an NTPInfo; SetNTPInfoRequest writes the same
 * settings with 710.
 */
package com.calverel.library.request.platform;

import com.calverel.library.pojo.platform.NTPInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * 获取NTP时间同步信息请求
 */
public class GetNTPInfoRequest extends Request<NTPInfo>{

    private Integer platformOrder; //平台顺序
    /**
     * type is a primitive int, so it goes out as 0 when setType is never called.
     */
    private int type; //NTP类型

    public GetNTPInfoRequest(){
        super();
    }
    public void setPlatformOrder(Integer platformOrder) {
        this.platformOrder = platformOrder;
    }
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jb = new JSONObject();
        putJSON(jb,"msgId",709);
        putJSON(jb,"type",type);
        putJSON(jb,"platformOrder",platformOrder);
        return jb;
    }

    @Override
    public NTPInfo createResult(JSONObject o) {
        return new NTPInfo(o);
    }
}
