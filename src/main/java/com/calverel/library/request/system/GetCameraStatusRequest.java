/*
 * Sends a msgId 3 query carrying no parameters and wraps the entire reply in a CameraStatusList,
 * which does the parsing.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.system.CameraStatusList;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetCameraStatusRequest extends Request<CameraStatusList> {

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 3);

    return jsonObject;
  }

  @Override public CameraStatusList createResult(JSONObject jsonObject) {
    return new CameraStatusList(jsonObject);
  }
}
