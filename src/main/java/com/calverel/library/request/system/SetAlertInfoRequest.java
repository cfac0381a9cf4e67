/*
 * Writes three on/off alert switches from an AlertInfo into a msgId 197 message, and returns a
 * fixed CommonSuccess without reading the reply.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.system.AlertInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/** Set alarm information (msgId 197) */
public class SetAlertInfoRequest extends Request<CommonSuccess> {

  private AlertInfo mAlertInfo;

  public void setAlertInfo(AlertInfo alertInfo) {
    mAlertInfo = alertInfo;
  }

  /**
   * setAlertInfo must be called first, because mAlertInfo is dereferenced without a null check and
   * a missing value throws NullPointerException here.
   */
  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 197);
    // Each boolean goes out as 1 for true and 0 for false.
    putJSON(jsonObject, "fatiguedDrivingAlert", mAlertInfo.isFatiguedDrivingAlert() ? 1 : 0);
    putJSON(jsonObject, "speedingPrompt", mAlertInfo.isSpeedingPrompt() ? 1 : 0);
    putJSON(jsonObject, "SDAbnormalTip", mAlertInfo.isSDAbnormalTip() ? 1 : 0);

    return jsonObject;
  }

  @Override public CommonSuccess createResult(JSONObject jsonObject) {
    return new CommonSuccess(0, 197);
  }
}
