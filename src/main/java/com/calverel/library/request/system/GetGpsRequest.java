/*
 * Sends a bare msgId 5 query and returns a GpsInfo built from the whole reply.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.system.GpsInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/** Get GPS Data (msgId 5) */
public class GetGpsRequest extends Request<GpsInfo> {

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 5);
    return jsonObject;
  }

  @Override public GpsInfo createResult(JSONObject jsonObject) {
    return new GpsInfo(jsonObject);
  }
}
