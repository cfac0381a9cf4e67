/*
 * Sends the msgId 2201 reset command carrying a type value, and reports success without inspecting
 * the reply.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/** Reset default settings (msgId 2201) */
public class ResetDefaultRequest extends Request<CommonSuccess> {

  /**
   * Boxed, so it is null until setType runs.
   */
  private Integer type;

  public void setType(Integer type) {
    this.type = type;
  }

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 2201);
    putJSON(jsonObject, "type", type);

    return jsonObject;
  }

  @Override public CommonSuccess createResult(JSONObject jsonObject) {
    // The response JSON is not read; 0 and 2201 are fixed.
    return new CommonSuccess(0, 2201);
  }
}
