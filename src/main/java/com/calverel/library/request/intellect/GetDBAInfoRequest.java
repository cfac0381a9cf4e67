/*
 * Sends msgId 905 with channel and type from the setters, and wraps the whole reply in a
 * DBAConfig. The setters must be called before asJsonObject builds the body.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.intellect.DBAConfig;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetDBAInfoRequest extends Request<DBAConfig> {
  /**
   * Both fields start at 0, which is what gets sent if a setter is skipped.
   */
  private int channel;
  private int type;

  public GetDBAInfoRequest() {}

  public void setChannel(int channel) {
    this.channel = channel;
  }

  public void setType(int type) {
    this.type = type;
  }

  @Override
  public JSONObject asJsonObject() {
    JSONObject o = new JSONObject();
    putJSON(o, "msgId", 905);
    putJSON(o, "chanNo", channel);
    putJSON(o, "type", type);
    return o;
  }

  @Override
  public DBAConfig createResult(JSONObject j) {
    // The full reply goes to DBAConfig without any checks here.
    return new DBAConfig(j);
  }
}
