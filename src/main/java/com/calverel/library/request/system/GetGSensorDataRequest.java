/*
 * Sends a parameterless msgId 4 query and passes the whole reply to the GSensorData constructor,
 * which extracts the readings.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.system.GSensorData;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/** Get G-sensor data (msgId 4) */
public class GetGSensorDataRequest extends Request<GSensorData> {

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 4);
    return jsonObject;
  }

  @Override public GSensorData createResult(JSONObject jsonObject) {
    return new GSensorData(jsonObject);
  }
}
