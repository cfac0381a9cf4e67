/*
 * Sends a parameterless msgId 8 query and builds a VehicleInfo from the whole reply, whose
 * constructor does all the extraction.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.system.VehicleInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/** Get Vehicle Information (msgId 8) */
public class GetVehicleInfoRequest extends Request<VehicleInfo> {

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 8);
    return jsonObject;
  }

  @Override public VehicleInfo createResult(JSONObject jsonObject) {
    return new VehicleInfo(jsonObject);
  }
}
