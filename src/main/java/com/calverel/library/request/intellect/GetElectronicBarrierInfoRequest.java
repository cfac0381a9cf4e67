/*
 * Sends msgId 926 with an index, and expects the reply to hold a "listing" array that is turned,
 * element by element and in order, into ElectronicBarrierInfo objects. Unlike the face-contrast
 * requests, which return null, a missing array here is treated as an error.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.intellect.ElectronicBarrierInfo;
import com.calverel.library.request.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetElectronicBarrierInfoRequest extends Request<List<ElectronicBarrierInfo>> {
    /**
     * Defaults to 0 when setIndex is never called.
     */
    private int index;


    public GetElectronicBarrierInfoRequest() {

    }


    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject j = new JSONObject();
        putJSON(j, "msgId", 926);
        putJSON(j, "index", index);
        return j;
    }

    @Override
    public List<ElectronicBarrierInfo> createResult(JSONObject json) {
        JSONArray list = json.optJSONArray("listing");
        // If "listing" is absent or is not an array, this throws NullPointerException, with the
        // full reply text in its message to aid diagnosis.
        Objects.requireNonNull(list, "GetElectronicBarrierInfoRequest listing canno be null, object is " + json.toString());
        List<ElectronicBarrierInfo> res = new ArrayList<>(list.length());
        for (int i = 0; i < list.length(); i++) {
            // A non-object element yields null from optJSONObject, and that null is passed on to
            // the constructor.
            res.add(new ElectronicBarrierInfo(list.optJSONObject(i)));
        }
        return res;
    }
}
