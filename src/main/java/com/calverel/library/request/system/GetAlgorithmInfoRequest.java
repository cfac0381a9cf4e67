/*
 * Sends a msgId 7 query with no other fields and builds an AlgorithmInfo from the full reply; all
 * parsing of the response lives in that constructor.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.system.AlgorithmInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/** Get algorithm information (msgId 7) */
public class GetAlgorithmInfoRequest extends Request<AlgorithmInfo> {

  @Override public JSONObject asJsonObject() {
    JSONObject jsonObject = new JSONObject();
    putJSON(jsonObject, "msgId", 7);
    return jsonObject;
  }

  @Override public AlgorithmInfo createResult(JSONObject jsonObject) {
    return new AlgorithmInfo(jsonObject);
  }
}
