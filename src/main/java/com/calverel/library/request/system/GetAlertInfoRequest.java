/*
 * Sends a parameterless msgId 196 query and hands the whole reply to the AlertInfo constructor,
 * the same type SetAlertInfoRequest serializes back.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.system.AlertInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/** Get alert information (msgId 196) */
public class GetAlertInfoRequest extends Request<AlertInfo> {

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 196);
    return jsonObject;
  }

  @Override public AlertInfo createResult(JSONObject jsonObject) {
    return new AlertInfo(jsonObject);
  }
}
