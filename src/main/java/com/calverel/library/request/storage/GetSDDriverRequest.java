/*
 * Sends a parameterless msgId 401 query and builds an SDDriverInfo from the full reply object.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.storage.SDDriverInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/*
    获取存储介质驱动
 */
public class GetSDDriverRequest extends Request<SDDriverInfo>{

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 401);
        return object;
    }

    @Override
    public SDDriverInfo createResult(JSONObject object) {
        // The reply is parsed here rather than ignored, unlike the fixed results of the copy and
        // export requests.
        return new SDDriverInfo(object);
    }
}
