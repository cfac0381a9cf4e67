/*
 * Builds the ADAS platform query. asJsonObject packs message id 705 and the chosen platform order
 * into a JSON object, and createResult wraps the reply object in an ADASPlatformInfo.
 */
package com.calverel.library.request.platform;

import com.calverel.library.pojo.platform.ADASPlatformInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * 获取高级驾驶辅助(ADAS)平台信息请求
 */
public class GetADASPlatformInfoRequest extends Request<ADASPlatformInfo>{

    private Integer platformOrder; //平台顺序

    public GetADASPlatformInfoRequest(){
        super();
    }

    public void setPlatformOrder(Integer platformOrder) {
        this.platformOrder = platformOrder;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jb = new JSONObject();
        // 705 pairs with 706, the id that SetADASPlatformInfoRequest sends and reports in its
        // result.
        putJSON(jb,"msgId",705);
        putJSON(jb,"platformOrder",platformOrder);
        return jb;
    }

    @Override
    public ADASPlatformInfo createResult(JSONObject o) {
        return new ADASPlatformInfo(o);
    }
}
