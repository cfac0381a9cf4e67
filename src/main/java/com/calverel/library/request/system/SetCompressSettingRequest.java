/*
 * Copies ten fields from a CompressInfo, plus a channel and stream type held separately, into a
 * msgId 189 message that sets compression parameters. The caller supplies all three through
 * setters before asJsonObject. The reply is not parsed, and success is reported as 0 with msgId
 * 189.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.system.CompressInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/** Set compression parameters (msgId 189) */
public class SetCompressSettingRequest extends Request<CommonSuccess> {

  private int channel;
  private int streamType;
  /**
   * Must be non-null when asJsonObject runs, since its getters are called without a check.
   */
  private CompressInfo mCompressInfo;

  public void setChannel(int channel) {
    this.channel = channel;
  }

  public void setStreamType(int streamType) {
    this.streamType = streamType;
  }

  public void setCompressInfo(CompressInfo compressInfo) {
    mCompressInfo = compressInfo;
  }

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 189);
    // Channel and stream type come from this request, not from mCompressInfo, so reusing a
    // CompressInfo fetched for one channel can target another.
    putJSON(jsonObject, "chanNo", channel);
    putJSON(jsonObject, "streamType", streamType);
    putJSON(jsonObject, "resolution", mCompressInfo.getResolution());
    putJSON(jsonObject, "aspectRatio", mCompressInfo.getAspectRatio());
    putJSON(jsonObject, "encodeMode", mCompressInfo.getEncodeMode());
    putJSON(jsonObject, "packageFormat", mCompressInfo.getPackageFormat());
    putJSON(jsonObject, "bitRate", mCompressInfo.getBitRate());
    putJSON(jsonObject, "audioEncodeMode", mCompressInfo.getAudioEncodeMode());
    putJSON(jsonObject, "audioBitRate", mCompressInfo.getAudioBitRate());
    putJSON(jsonObject, "frameRate", mCompressInfo.getFrameRate());
    putJSON(jsonObject, "audioSamplingRate", mCompressInfo.getAudioSamplingRate());
    putJSON(jsonObject, "videoQuality", mCompressInfo.getVideoQuality());

    return jsonObject;
  }

  @Override public CommonSuccess createResult(JSONObject jsonObject) {
    return new CommonSuccess(0, 189);
  }
}
