/*
 * Queries activation status with a bare msgId 2208 message and returns the reply's active field.
 */
package com.calverel.library.request.system;

import com.calverel.library.request.Request;

import org.json.JSONObject;

/** Get active status (msgId 2208) */
public class GetActiveStatusRequest extends Request<Integer> {

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 2208);
    return jsonObject;
  }

  @Override public Integer createResult(JSONObject jsonObject) {
    // optInt yields 0 when active is missing or not a number, so that case looks the same as a
    // reported 0.
    return jsonObject.optInt("active");
  }
}
