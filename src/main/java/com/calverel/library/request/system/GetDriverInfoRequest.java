/*
 * Reads the stored driver details with a bare msgId 10 query into a DriverInfo, the type that
 * SetDriverInfoRequest sends back under msgId 11.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.system.DriverInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/** Get driver information (msgId 10) */
public class GetDriverInfoRequest extends Request<DriverInfo> {

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 10);
    return jsonObject;
  }

  @Override public DriverInfo createResult(JSONObject jsonObject) {
    return new DriverInfo(jsonObject);
  }
}
