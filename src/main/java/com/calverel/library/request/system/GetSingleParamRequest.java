/*
 * Reads one named parameter of one channel: type selects the parameter, chanNo selects the
 * channel, and the reply becomes a GetParamInfo.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.GetParamInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/** Get single parameter (msgId 2205) */
public class GetSingleParamRequest extends Request<GetParamInfo> {

  private int channel;
  /**
   * If unset, this stays null and is handed to putJSON as such; channel instead falls back to 0.
   */
  private String type;

  public void setChannel(int channel) {
    this.channel = channel;
  }

  public void setType(String type) {
    this.type = type;
  }

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 2205);
    putJSON(jsonObject, "chanNo", channel);
    putJSON(jsonObject, "type", type);

    return jsonObject;
  }

  @Override public GetParamInfo createResult(JSONObject jsonObject) {
    return new GetParamInfo(jsonObject);
  }
}
