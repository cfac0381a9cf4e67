/*
 * Reads picture settings for a single channel by sending msgId 186 with chanNo, and builds a
 * PictureSetting from the reply.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.system.PictureSetting;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/** Get Picture Related Information (msgId 186) */
public class GetPictureSettingRequest extends Request<PictureSetting> {

  /**
   * The primitive default 0 is what goes out as chanNo when no channel has been set.
   */
  private int channel;

  public void setChannel(int channel) {
    this.channel = channel;
  }

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 186);
    putJSON(jsonObject, "chanNo", channel);
    return jsonObject;
  }

  @Override public PictureSetting createResult(JSONObject jsonObject) {
    return new PictureSetting(jsonObject);
  }
}
