/*
 * Sends the driver's license number, valid time and qualification certificate from a DriverInfo as
 * msgId 11, and reports a fixed CommonSuccess.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.system.DriverInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class SetDriverInfoRequest extends Request<CommonSuccess> {

  private DriverInfo mDriverInfo;

  public void setDriverInfo(DriverInfo mDriverInfo) {
    this.mDriverInfo = mDriverInfo;
  }

  @Override public JSONObject asJsonObject() {
    // Fails fast with a RuntimeException, before anything is built, when setDriverInfo was not
    // called or was given null.
    if(mDriverInfo == null) throw new RuntimeException("SetDriverInfoRequest invalid param");
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 11);
    putJSON(jsonObject, "licenseNumber", mDriverInfo.getLicenseNumber());
    putJSON(jsonObject, "validTime", mDriverInfo.getValidTime());
    // The getter is getQualityCert, but the key on the wire is qualCert.
    putJSON(jsonObject, "qualCert", mDriverInfo.getQualityCert());

    return jsonObject;
  }

  @Override public CommonSuccess createResult(JSONObject jsonObject) {
    return new CommonSuccess(0, 11);
  }
}
