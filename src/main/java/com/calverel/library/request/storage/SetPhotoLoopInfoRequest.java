/*
 * Writes photo loop settings back with msgId 418. Each PhotoLoopInfo set by the caller becomes one
 * object in the loopInfos array, and the reply is parsed into a CommonSuccess.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.storage.PhotoLoopInfo;
import com.calverel.library.request.Request;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetPhotoLoopInfoRequest extends Request<CommonSuccess> {

    /**
     * Must be set before asJsonObject runs, because the loop walks this list directly.
     */
    private List<PhotoLoopInfo> mPhotoLoopInfos;

    public void setPhotoLoopInfos(List<PhotoLoopInfo> photoLoopInfos) {
        this.mPhotoLoopInfos = photoLoopInfos;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 418);
        JSONArray array = new JSONArray();
        for (PhotoLoopInfo info : mPhotoLoopInfos) {
            JSONObject jsonObject = new JSONObject();
            putJSON(jsonObject, "chanNo", info.getChannel());
            // enable is converted to 1 or 0; the other seven values are copied unchanged from the
            // getters.
            putJSON(jsonObject, "enable", info.isEnable() ? 1 : 0);
            putJSON(jsonObject, "type", info.getType());
            putJSON(jsonObject, "loopTime", info.getLoopTime());
            putJSON(jsonObject, "loopDistance", info.getLoopDistance());
            putJSON(jsonObject, "res", info.getRes());
            putJSON(jsonObject, "number", info.getNumber());
            putJSON(jsonObject, "interval", info.getInterval());
            // Array order follows list order, so the first info in the list becomes loopInfos[0].
            array.put(jsonObject);
        }
        putJSON(object, "loopInfos", array);
        return object;
    }

    @Override
    public CommonSuccess createResult(JSONObject object) {
        return new CommonSuccess(object);
    }
}
