/*
 * Serializes thirteen general settings read from a GenericInfo into one msgId 193 message, so they
 * are all sent together. Success is returned fixed at 0 and 193 without reading the reply.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.system.GenericInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/** Set general information (msgId 193) */
public class SetGenericSettingRequest extends Request<CommonSuccess> {

  private GenericInfo mGenericInfo;

  public void setGenericInfo(GenericInfo mGenericInfo) {
    this.mGenericInfo = mGenericInfo;
  }

  /**
   * mGenericInfo has no null check, so setGenericInfo must run first or the first getter throws
   * NullPointerException.
   */
  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 193);
    putJSON(jsonObject, "language", mGenericInfo.getLanguage());
    // Boolean flags are sent as 1 or 0; numeric and text settings are passed to putJSON as the
    // getters return them.
    putJSON(jsonObject, "LCDRotate", mGenericInfo.isLCDRotate() ? 1 : 0);
    putJSON(jsonObject, "LCDPoweroff", mGenericInfo.isLCDPoweroff() ? 1 : 0);
    putJSON(jsonObject, "shutdownDelay", mGenericInfo.getShutdownDelay());
    putJSON(jsonObject, "plateNumber", mGenericInfo.getPlateNumber());
    putJSON(jsonObject, "trainInfo", mGenericInfo.getTrainInfo());
    putJSON(jsonObject, "btnPressTip", mGenericInfo.isBtnPressTip() ? 1 : 0);
    putJSON(jsonObject, "speakerSwitch", mGenericInfo.isSpeakerSwitch() ? 1 : 0);
    putJSON(jsonObject, "volume", mGenericInfo.getVolume());
    putJSON(jsonObject, "waterMark", mGenericInfo.isWaterMark() ? 1 : 0);
    putJSON(jsonObject, "touchTip", mGenericInfo.isTouchTip() ? 1 : 0);
    // The getter is getEnterScreenSaverTime, but the value is sent under the shorter key
    // screenSaverTime.
    putJSON(jsonObject, "screenSaverTime", mGenericInfo.getEnterScreenSaverTime());
    putJSON(jsonObject, "recordMode", mGenericInfo.getRecordMode());

    return jsonObject;
  }

  @Override public CommonSuccess createResult(JSONObject jsonObject) {
    return new CommonSuccess(0, 193);
  }
}
