/*
 * Sends a parameterless msgId 6 query and builds a DeviceInfo from the whole reply, leaving all
 * field extraction to that constructor.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.system.DeviceInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/** Get device information (msgId 6) */
public class GetDeviceInfoRequest extends Request<DeviceInfo> {

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 6);
    return jsonObject;
  }

  @Override public DeviceInfo createResult(JSONObject jsonObject) {
    return new DeviceInfo(jsonObject);
  }
}
