/*
 * Fetches compression settings for one channel and stream type with msgId 188, producing a
 * CompressInfo. SetCompressSettingRequest writes the same kind of object back with msgId 189.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.system.CompressInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetCompressSettingRequest extends Request<CompressInfo> {

  private int channel;
  /**
   * Like channel, this is sent as 0 unless its setter runs first.
   */
  private int streamType;

  public void setChannel(int channel) {
    this.channel = channel;
  }

  public void setStreamType(int streamType) {
    this.streamType = streamType;
  }

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 188);
    putJSON(jsonObject, "chanNo", channel);
    putJSON(jsonObject, "streamType", streamType);
    return jsonObject;
  }

  @Override public CompressInfo createResult(JSONObject jsonObject) {
    return new CompressInfo(jsonObject);
  }
}
