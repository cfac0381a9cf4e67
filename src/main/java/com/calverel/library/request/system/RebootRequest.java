/*
 * Sends the msgId 2202 reboot command with no parameters.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class RebootRequest extends Request<CommonSuccess> {
  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 2202);
    return jsonObject;
  }

  @Override public CommonSuccess createResult(JSONObject jsonObject) {
      // The reply is ignored; the result is fixed at 0 and msgId 2202.
      return new CommonSuccess(0, 2202);
  }
}
