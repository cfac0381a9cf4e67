/*
 * Builds the maintenance platform query. asJsonObject sends message id 707 with platform order and
 * type, and createResult turns the reply into a MaintenancePlatformInfo; the matching writer uses
 * 708.
 */
package com.calverel.library.request.platform;

import com.calverel.library.pojo.platform.MaintenancePlatformInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetMaintenancePlatformInfoRequest extends Request<MaintenancePlatformInfo> {

    private Integer platformOrder; //平台顺序
    /**
     * Unlike the HIK and NTP queries, type here is an Integer, so it stays null until setType is
     * called.
     */
    private Integer type; //平台类型

    public GetMaintenancePlatformInfoRequest() {
        super();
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
        putJSON(jb, "msgId", 707);
        putJSON(jb,"platformOrder",platformOrder);
        putJSON(jb,"type",type);
        return jb;
    }

    @Override
    public MaintenancePlatformInfo createResult(JSONObject o) {
        return new MaintenancePlatformInfo(o);
    }
}
