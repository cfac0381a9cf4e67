/*
 * Asks for per-channel file counts with message id 2305 and folds the reply's "fileNum" array into
 * a map from channel number to count.
 */
package com.calverel.library.request.file;

import com.calverel.library.request.Request;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetTotalNumberRequest extends Request<Map<Integer, Integer>> {

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 2305);
        return jsonObject;
    }

    @Override
    public Map<Integer, Integer> createResult(JSONObject jsonObject) {
        JSONArray fileNum = jsonObject.optJSONArray("fileNum");
        // If "fileNum" is missing or is not an array, this throws a NullPointerException carrying
        // the whole response.
        Objects.requireNonNull(fileNum, "GetTotalNumberRequest fileNum can not be null, object is " + jsonObject.toString());
        Map<Integer, Integer> result = new HashMap<>();
        for (int i = 0; i < fileNum.length(); i++) {
            // A repeated channel keeps its last entry, so
            // [{"chanNo":1,"num":3},{"chanNo":1,"num":5}] maps 1 to 5. A missing "chanNo" or "num"
            // reads as 0 through optInt.
            result.put(
                    fileNum.optJSONObject(i).optInt("chanNo"),
                    fileNum.optJSONObject(i).optInt("num")
            );
        }
        return result;
    }
}
