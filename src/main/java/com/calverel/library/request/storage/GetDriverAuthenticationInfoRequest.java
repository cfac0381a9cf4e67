/*
 * Queries authentication info for one driver with msgId 424 and turns the drivers array of the
 * reply into a list of AuthenticationInfo, one per element.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.storage.AuthenticationInfo;
import com.calverel.library.request.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetDriverAuthenticationInfoRequest extends Request<List<AuthenticationInfo>> {
    private String driver;

    public void setDriver(String driver) {
        this.driver = driver;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 424);
        putJSON(object, "driver", driver);
        return object;
    }

    @Override
    public List<AuthenticationInfo> createResult(JSONObject object) {
        List<AuthenticationInfo> models = new ArrayList<>();
        JSONArray array = object.optJSONArray("drivers");
        // A missing or empty drivers array yields an empty list, never null, so callers can
        // iterate the result directly.
        if (array != null && array.length() > 0){
            for (int i = 0; i < array.length(); i++) {
                // Elements keep their reply order in the list.
                models.add(new AuthenticationInfo(array.optJSONObject(i)));
            }
        }
        return models;
    }
}
