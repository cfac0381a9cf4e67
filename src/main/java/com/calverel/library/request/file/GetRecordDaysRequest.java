/*
 * Sends the record-days query for one channel with message id 2311. The reply is reduced to a
 * plain list of the "date" strings found in its "listing" array.
 */
package com.calverel.library.request.file;

import com.calverel.library.request.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetRecordDaysRequest extends Request<List<String>> {

    private int channel;
    /**
     * Boxed so it can stay null when setResolution is never called, whereas the int channel
     * defaults to 0.
     */
    private Integer resolution;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setResolution(Integer resolution) {
        this.resolution = resolution;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 2311);
        putJSON(jsonObject, "chanNo", this.channel);
        putJSON(jsonObject, "resolution", this.resolution);
        return jsonObject;
    }

    @Override
    public List<String> createResult(JSONObject jsonObject) {
        JSONArray listing = jsonObject.optJSONArray("listing");
        // If "listing" is missing or is not an array, this throws a NullPointerException whose
        // message includes the full response.
        Objects.requireNonNull(listing, "GetRecordDaysRequest can not be null, object is " + jsonObject.toString());
        List<String> result = new ArrayList<>();
        for (int i = 0; i < listing.length(); i++) {
            JSONObject temp = listing.optJSONObject(i);
            // Entries that are not objects are skipped, and an object without "date" adds ""
            // through optString; for example, [{"date":"d1"}, 5, {}] gives ["d1", ""].
            if (temp != null) {
                result.add(temp.optString("date"));
            }
        }
        return result;
    }

}
