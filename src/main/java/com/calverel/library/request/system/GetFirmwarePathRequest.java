/*
 * Sends msgId 2211 with no parameters and returns the reply's path field.
 */
package com.calverel.library.request.system;

import com.calverel.library.request.Request;

import org.json.JSONObject;

/** Get the firmware path (msgId 2211) */
public class GetFirmwarePathRequest extends Request<String> {

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 2211);
    return jsonObject;
  }

  @Override public String createResult(JSONObject jsonObject) {
    // A reply without path gives an empty string rather than null.
    return jsonObject.optString("path");
  }
}
