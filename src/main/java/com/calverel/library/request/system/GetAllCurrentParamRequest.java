/*
 * Requests all current parameters for one channel using msgId 1 and turns the reply into an
 * AllCurrentSettings.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.system.AllCurrentSettings;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetAllCurrentParamRequest extends Request<AllCurrentSettings> {

  /**
   * Defaults to 0 when setChannel is not called, and that 0 is sent as chanNo.
   */
  private int channel;

  public void setChannel(int channel) {
    this.channel = channel;
  }

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 1);
    putJSON(jsonObject, "chanNo", channel);
    return jsonObject;
  }

  @Override public AllCurrentSettings createResult(JSONObject jsonObject) {
    return new AllCurrentSettings(jsonObject);
  }
}
