/*
 * Requests the OSD state of one channel with msgId 2209 and wraps the reply in an OSDInfo.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.system.OSDInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/** Get OSD status (msgId 2209) */
public class GetOSDInfoRequest extends Request<OSDInfo> {

  /**
   * Sent as chanNo; stays 0 if setChannel is never called.
   */
  private int channel;

  public void setChannel(int channel) {
    this.channel = channel;
  }

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 2209);
    putJSON(jsonObject, "chanNo", channel);
    return jsonObject;
  }

  @Override public OSDInfo createResult(JSONObject jsonObject) {
    return new OSDInfo(jsonObject);
  }
}
