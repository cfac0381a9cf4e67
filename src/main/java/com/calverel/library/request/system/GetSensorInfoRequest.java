/*
 * Sends a parameterless msgId 198 query and wraps the complete reply in a SensorInfo, whose
 * constructor pulls out the fields.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.system.SensorInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/** Get sensor information (msgId 198) */
public class GetSensorInfoRequest extends Request<SensorInfo> {

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 198);
    return jsonObject;
  }

  @Override public SensorInfo createResult(JSONObject jsonObject) {
    return new SensorInfo(jsonObject);
  }
}
