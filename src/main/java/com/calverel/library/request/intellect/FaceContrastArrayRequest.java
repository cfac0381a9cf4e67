/*
 * Sends msgId 933 with a channel and a picture string, then turns the reply's "list" array into
 * FaceContrastResult objects in array order. The setters must run before asJsonObject, since the
 * body is built from the fields at that moment.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.intellect.FaceContrastResult;
import com.calverel.library.request.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaceContrastArrayRequest extends Request<List<FaceContrastResult>> {
    private String pic;
    /**
     * Boxed Integer, so it stays null until setChannel is called, and that null is handed to
     * putJSON as is.
     */
    private Integer channel;


    public FaceContrastArrayRequest() {

    }


    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject j = new JSONObject();
        putJSON(j, "msgId", 933);
        putJSON(j, "chanNo", channel);
        putJSON(j, "pic", pic);
        return j;
    }

    @Override
    public List<FaceContrastResult> createResult(JSONObject json) {
        // optJSONArray gives null when "list" is absent or is not an array.
        JSONArray list = json.optJSONArray("list");
        // In that case the result is null rather than an empty list, so callers must check for
        // null.
        if (list == null) return null;

        List<FaceContrastResult> res = new ArrayList<>(list.length());
        for (int i = 0; i < list.length(); i++) {
            // optJSONObject yields null for an element that is not an object, and that null is
            // passed to the FaceContrastResult constructor.
            res.add(new FaceContrastResult(list.optJSONObject(i)));
        }
        return res;
    }
}
