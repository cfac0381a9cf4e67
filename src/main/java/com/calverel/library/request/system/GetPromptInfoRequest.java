/*
 * Sends msgId 194 with no further fields and returns a PromptInfo built from the full reply; the
 * response parsing happens in that constructor.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.system.PromptInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/** Obtain voice prompt information (msgId 194) */
public class GetPromptInfoRequest extends Request<PromptInfo> {

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 194);
    return jsonObject;
  }

  @Override public PromptInfo createResult(JSONObject jsonObject) {
    return new PromptInfo(jsonObject);
  }
}
