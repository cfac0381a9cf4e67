/*
 * Queries the battery level with msgId 2 and returns the reply's batteryLevel field as a string.
 */
package com.calverel.library.request.system;

import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetBatteryLevelRequest extends Request<String> {

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 2);
    return jsonObject;
  }

  @Override public String createResult(JSONObject jsonObject) {
    // optString gives an empty string, not null, when the key is absent.
    return jsonObject.optString("batteryLevel");
  }
}
