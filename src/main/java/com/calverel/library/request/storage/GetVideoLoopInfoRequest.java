/*
 * Queries video loop settings of a given type on one channel with msgId 419 and parses the reply's
 * loopInfos array into VideoLoopInfo objects, keeping array order.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.storage.VideoLoopInfo;
import com.calverel.library.request.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetVideoLoopInfoRequest extends Request<List<VideoLoopInfo>> {

    private int channel;
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 419);
        putJSON(object, "type", type);
        // Both values default to 0 when their setters are not called.
        putJSON(object, "chanNo", channel);
        return object;
    }

    @Override
    public List<VideoLoopInfo> createResult(JSONObject object) {
        List<VideoLoopInfo> models = new ArrayList<>();
        JSONArray array = object.optJSONArray("loopInfos");
        // A reply without loopInfos, or with an empty array, gives an empty list rather than null.
        if (array != null && array.length() > 0){
            for (int i = 0; i < array.length(); i++) {
                models.add(new VideoLoopInfo(array.optJSONObject(i)));
            }
        }
        return models;
    }
}
