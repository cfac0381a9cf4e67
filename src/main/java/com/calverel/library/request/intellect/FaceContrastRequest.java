/*
 * Sends msgId 932 with a channel and a picture string, and builds one FaceContrastResult per
 * element of the reply's "list" array, keeping array order. The fields are read only when
 * asJsonObject runs, so set them first.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.intellect.FaceContrastResult;
import com.calverel.library.request.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaceContrastRequest extends Request<List<FaceContrastResult>> {
    /**
     * Null until set, and setChannel takes an Integer, so a caller can also set it back to null
     * explicitly.
     */
    private Integer channel;
    private String pic;

    public FaceContrastRequest() {

    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject j = new JSONObject();
        putJSON(j, "msgId", 932);
        putJSON(j, "chanNo", channel);
        putJSON(j, "pic", pic);
        return j;
    }

    @Override
    public List<FaceContrastResult> createResult(JSONObject json) {
        // optJSONArray returns null when "list" is missing or is not an array, and the method then
        // returns null instead of an empty list.
        JSONArray list = json.optJSONArray("list");
        if (list == null)
            return null;

        List<FaceContrastResult> res = new ArrayList<>(list.length());
        // An empty array gives an empty list, and each element, whether an object or not, adds
        // exactly one entry.
        for (int i = 0; i < list.length(); i++) {
            res.add(new FaceContrastResult(list.optJSONObject(i)));
        }
        return res;
    }
}
