/*
 * Sends msgId 922 with channel, pageSize and index taken from the setters, and parses the whole
 * reply into a FaceConfig. All three values are read only when asJsonObject runs.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.intellect.FaceConfig;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetFaceInfoRequest extends Request<FaceConfig> {
    /**
     * Like the two fields below, it defaults to 0.
     */
    private int channel;

    /**
     * A request sent without setPageSize carries pageSize 0, and one without setIndex carries
     * index 0.
     */
    private int pageSize;
    private int index;


    public GetFaceInfoRequest() {

    }


    public void setChannel(int channel) {
        this.channel = channel;
    }


    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject j = new JSONObject();
        putJSON(j, "msgId", 922);
        putJSON(j, "chanNo", channel);
        putJSON(j, "pageSize", pageSize);
        putJSON(j, "index", index);
        return j;
    }

    @Override
    public FaceConfig createResult(JSONObject json) {
        // The full reply object is passed to FaceConfig unchecked.
        return new FaceConfig(json);
    }
}
