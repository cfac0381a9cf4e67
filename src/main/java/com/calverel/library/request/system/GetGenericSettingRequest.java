/*
 * Queries general settings with msgId 192 into a GenericInfo. SetGenericSettingRequest reads the
 * getters of that same type to build its msgId 193 message.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.system.GenericInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/** Get general information (msgId 192) */
public class GetGenericSettingRequest extends Request<GenericInfo> {

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 192);
    return jsonObject;
  }

  @Override public GenericInfo createResult(JSONObject jsonObject) {
    return new GenericInfo(jsonObject);
  }
}
