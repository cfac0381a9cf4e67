/*
 * Builds message 927, which sends a list of electronic barrier entries. Each entry has an index,
 * position, radius, east-west and north-south division values, name, alarm type, mode and enable
 * flag. Unlike the other requests here, createResult builds its result from the response JSON
 * through CommonSuccess.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.intellect.ElectronicBarrierInfo;
import com.calverel.library.request.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetElectronicBarrierInfoRequest extends Request<CommonSuccess> {
    /**
     * The request owns this list. The setter copies entries into it, so later edits to the
     * caller's list do not change what is sent. Passing null makes addAll throw a
     * NullPointerException after the old entries are already cleared.
     */
    private List<ElectronicBarrierInfo> mElectronicBarrierInfoList = new ArrayList<>();

    public void setElectronicBarrierInfoList(List<ElectronicBarrierInfo> electronicBarrierInfoList) {
        this.mElectronicBarrierInfoList.clear();
        this.mElectronicBarrierInfoList.addAll(electronicBarrierInfoList);
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 927);
        JSONArray jsonArray = new JSONArray();
        for (ElectronicBarrierInfo info : mElectronicBarrierInfoList) {
            JSONObject jo = new JSONObject();
            putJSON(jo, "index", info.getIndex());
            putJSON(jo, "latitude", info.getLatitude());
            putJSON(jo, "longitude", info.getLongitude());
            putJSON(jo, "radius", info.getRadius());
            putJSON(jo, "divisionEW", info.getDivisionEW());
            putJSON(jo, "divisionNS", info.getDivisionNS());
            putJSON(jo, "name", info.getName());
            putJSON(jo, "alarmType", info.getAlarmType());
            // The mode value goes out under the key mod.
            putJSON(jo, "mod", info.getMode());
            // isEnable returns a primitive here, so enable is always 1 or 0 and never null.
            putJSON(jo, "enable", info.isEnable() ? 1 : 0);
            jsonArray.put(jo);
        }
        // listing is written every time, as an empty array when no entries were set.
        putJSON(jsonObject, "listing", jsonArray);
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        return new CommonSuccess(jsonObject);
    }
}
