/*
 * Builds the Calverel platform query. Callers set the platform order first; asJsonObject then
 * emits message id 703 with that order, and createResult turns the reply object into a
 * CalverelPlatformInfo.
 */
package com.calverel.library.request.platform;

import com.calverel.library.pojo.platform.CalverelPlatformInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * 获取行车记录仪(Calverel)平台信息请求
 */
public class GetCalverelPlatformInfoRequest extends Request<CalverelPlatformInfo>{

    private Integer platformOrder; //平台顺序

    public GetCalverelPlatformInfoRequest(){
        super();
    }
    public void setPlatformOrder(Integer platformOrder) {
        this.platformOrder = platformOrder;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jb = new JSONObject();
        // Message id 703 selects this query; its counterpart SetCalverelPlatformInfoRequest uses
        // 704.
        putJSON(jb,"msgId",703);
        // platformOrder has no default, so the Integer passed here is null unless setPlatformOrder
        // was called.
        putJSON(jb,"platformOrder",platformOrder);
        return jb;
    }

    @Override
    public CalverelPlatformInfo createResult(JSONObject o) {
        return new CalverelPlatformInfo(o);
    }
}
